/*
 * Does not extend BaseResponse, and carries only a numeric code and a message.
 */
package com.dorratro.request.response;

/**
 * 反馈信息返回类
 */
public class FeedbackResponse {
	
	public int code;
	public String msg;

}
