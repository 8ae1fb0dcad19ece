/*
 * Routes clicks on the supplier authentication screen. The contact button opens an InfoDialog
 * asking whether to call the number shown in the fragment's mobileView, and
 * CallSupplierClickListener dials it on confirm. Each of the four company image views opens a
 * preview of itself at its index 0 to 3, but only when its tag equals "IS_HAS_IMG". An image view
 * without that tag ignores the click.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;

class SupplierAuthClickListener implements View.OnClickListener {

    final SupplierAuthenticationFragment fragment;

    SupplierAuthClickListener( SupplierAuthenticationFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public void onClick( View view ) {

        switch ( view.getId() ) {

            case R.id.supplier_aut_info_contact_provider :

                // The number is read from the view at click time, so it is whatever the view
                // displays at that moment.
                String phoneString = fragment.mobileView.getText().toString();

                InfoDialog dialog = new InfoDialog( fragment.getActivity() );
                dialog.setMessage( "是否联系商铺\n" + phoneString );
                dialog.setTitleColor( fragment.getActivity().getResources()
                        .getColor( R.color.unusual_balck ) );
                dialog.setTitleSize( 18.0F );
                dialog.setTitleLineSpacing( 1.0F, 1.2F );
                dialog.setConfirmText( "拨号" );
                // The listener receives this object so it can reach the fragment's activity when
                // dialing.
                dialog.setOnButtonClickListener( new CallSupplierClickListener( this, phoneString ) );
                dialog.show();

                break;
            case R.id.supplier_aut_company_img_one :

                // The tag is checked for null before equals is called; the index given to
                // showImagePreview matches the view's position in imageViews, which must hold at
                // least four views for these cases.
                if ( ( (ImageView) fragment.imageViews.get( 0 ) ).getTag() != null
                     && ( (ImageView) fragment.imageViews.get( 0 ) ).getTag().equals( "IS_HAS_IMG" ) ) {

                    fragment.showImagePreview( (ImageView) fragment.imageViews.get( 0 ), 0 );

                }

                break;
            case R.id.supplier_aut_company_img_two :

                if ( ( (ImageView) fragment.imageViews.get( 1 ) ).getTag() != null
                     && ( (ImageView) fragment.imageViews.get( 1 ) ).getTag().equals( "IS_HAS_IMG" ) ) {

                    fragment.showImagePreview( (ImageView) fragment.imageViews.get( 1 ), 1 );

                }

                break;
            case R.id.supplier_aut_company_img_three :

                if ( ( (ImageView) fragment.imageViews.get( 2 ) ).getTag() != null
                     && ( (ImageView) fragment.imageViews.get( 2 ) ).getTag().equals( "IS_HAS_IMG" ) ) {

                    fragment.showImagePreview( (ImageView) fragment.imageViews.get( 2 ), 2 );

                }

                break;
            case R.id.supplier_aut_company_img_four :

                if ( ( (ImageView) fragment.imageViews.get( 3 ) ).getTag() != null
                     && ( (ImageView) fragment.imageViews.get( 3 ) ).getTag().equals( "IS_HAS_IMG" ) ) {

                    fragment.showImagePreview( (ImageView) fragment.imageViews.get( 3 ), 3 );

                }

                break;

        }

    }

}
