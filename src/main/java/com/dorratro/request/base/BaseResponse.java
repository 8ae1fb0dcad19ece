/*
 * Common envelope that every decoded reply extends: error fields plus paging fields.
 * checkResponseAndThrow turns any error code other than 0 into a ResponseException that keeps a
 * reference to this response.
 */
package com.dorratro.request.base;

public class BaseResponse {

    public static final int ERROR_OK = 0;
    public static final int ERROR_NEED_LOGIN = 401;
    /**
     * Because the default is "502", an object whose error_no is never set still fails the check.
     */
    public String error_no = "502"; // 错误代码
    public String error_desc; // 请求异常提示

    public int totalCount = 0; // 查询结果行数
    public int lastPageNumber = 0;
    public int thisPageNumber = 0;
    public boolean hasNextPage = true;

    public int getErrorNo() {
        // Integer.parseInt throws NumberFormatException when error_no is null or not a plain
        // integer, and that exception passes out of checkResponseAndThrow uncaught.
        return Integer.parseInt(error_no);
    }

    public void checkResponseAndThrow() throws ResponseException {
        int errorNo = getErrorNo();
        if (errorNo != ERROR_OK) {
            throw new ResponseException(error_desc, errorNo, this);
        }
    }

    /**
     * Extends Throwable directly rather than Exception, so a catch block for Exception does not
     * catch it.
     */
    public static class ResponseException extends Throwable {

        private int mErrorCode;

        private BaseResponse response;

        public ResponseException(String detailMessage, int errorCode, BaseResponse response) {
            super(detailMessage);
            this.mErrorCode = errorCode;
            this.response = response;
        }

        public int getErrorCode() {
            return mErrorCode;
        }

        public BaseResponse getResponse() {
            return response;
        }
    }
}
