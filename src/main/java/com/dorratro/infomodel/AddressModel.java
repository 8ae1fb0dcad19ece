/*
 * Holds one delivery address and can be passed between components as a Parcelable or Serializable
 * object. writeToParcel and the Parcel constructor handle the same fields in the same order, with
 * isDefult sent as an int of 1 or 0. isOpen, location and coordtype are not written to the parcel,
 * so a copy read from one gets their field defaults. The static check methods validate user input
 * and show a toast for the first rule that fails.
 */
package com.dorratro.infomodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * 收货地址
 */
public class AddressModel  implements Parcelable,Serializable {

	/**收货地址ID*/
	public String addressId;
	/**国家*/
	public String country;
	/**收货人*/
	public String consignee;
	/**省份ID*/
	public String province;
	/**市ID*/
	public String city;
	/**区ID*/
	public String district;
	public String address;
	/**手机号*/
	public String mobile;
	/**省名称*/
	public String provinceChn;
	/**市名称*/
	public String cityChn;
	/**区名称*/
	public String districtChn;
	/**邮编*/
	public String zipcode = "";
	/**地址是否是默认地址*/
	public boolean isDefult = false;
	/**经度*/
	public String longitude = "";
	/**纬度*/
	public String latitude = "";

	public boolean isOpen = true;

	public String location = "";

	public String coordtype = "";

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getCoordtype() {
		return coordtype;
	}

	public void setCoordtype(String coordtype) {
		this.coordtype = coordtype;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding a field means changing
	 * both methods together, or every later field is read into the wrong place.
	 */
	public AddressModel(Parcel in) {
		addressId = in.readString();
		consignee = in.readString();
		country = in.readString();
		province = in.readString();
		city = in.readString();
		district = in.readString();
		address = in.readString();
		mobile = in.readString();
		provinceChn = in.readString();
		cityChn = in.readString();
		districtChn = in.readString();
		zipcode = in.readString();
		isDefult = (in.readInt() == 1);
		longitude = in.readString();
		latitude = in.readString();
	}

	public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
		@Override
		public AddressModel[] newArray(int size) {
			return new AddressModel[size];
		}

		@Override
		public AddressModel createFromParcel(Parcel in) {
			return new AddressModel(in);
		}
	};

	public AddressModel(){}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(addressId);
		dest.writeString(consignee);
		dest.writeString(country);
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(district);
		dest.writeString(address);
		dest.writeString(mobile);
		dest.writeString(provinceChn);
		dest.writeString(cityChn);
		dest.writeString(districtChn);
		dest.writeString(zipcode);
		dest.writeInt(isDefult == true ? 1 : 0);
		dest.writeString(longitude);
		dest.writeString(latitude);
	}

	/**
	 * Checks the consignee, then the mobile, then the address, and stops at the first failure, so
	 * at most one toast appears; the zipcode is not checked here.
	 */
	public boolean validation() {
		return checkConsignee(consignee) && checkMobile(mobile) && checkAddress(address);
	}

	/**
	 * Empty input and input that fails validatePhone get different toast messages.
	 */
	public static boolean checkMobile(String mobile) {
		if (TextUtils.isEmpty(mobile)) {
			ToastUtils.showToastRes(R.string.invalid_phone_emp_tip);
			return false;
		} else if (!validatePhone(mobile)) {
			ToastUtils.showToastRes(R.string.invalid_phone_tip);
			return false;
		}
		return true;
	}

	public static boolean checkAddress(String address) {
		if (TextUtils.isEmpty(address)) {
			ToastUtils.showToastRes(R.string.invalid_address_emp_tip);
			return false;
		}
		return true;
	}

	public static boolean checkConsignee(String consignee) {
		if (TextUtils.isEmpty(consignee)) {
			ToastUtils.showToastRes(R.string.invalid_consignee_emp_tip);
			return false;
		}
		return true;
	}

	public static boolean checkZipCode(String zipcode) {
		if (TextUtils.isEmpty(zipcode)) {
			ToastUtils.showToast("邮编不能为空");
			return false;
		}else if(!validateZipcode(zipcode)) {
			ToastUtils.showToastRes(R.string.invalid_zipCode);
			return false;
		}
		return true;
	}

	/**
	 * Accepts any text that is not blank and is at most 12 characters long, so an 11-digit number
	 * passes and a 13-character string fails; the characters are not checked to be digits. A null
	 * argument throws at trim.
	 */
	public static boolean validatePhone(String phoneStr)
	{
		return (!TextUtils.isEmpty(phoneStr.trim())) && phoneStr.length() > 0 && phoneStr.length() < 13;
	}

	/**
	 * Matches exactly six digits with a non-zero first digit, so 100000 passes and 012345 fails;
	 * the pattern is compiled again on each call.
	 */
	public static boolean validateZipcode(String address) {
		Pattern pattern = Pattern.compile("^[1-9]\\d{5}$");
		return pattern.matcher(address).matches();
	}
}
