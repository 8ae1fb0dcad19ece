/*
 * Topic entry with a title, text content, an image and a url, all Strings.
 */
package com.dorratro.request.response;

public class HomeResponse$TopicModel{
		public String topicContent;
		public String topicImage;
		public String topicTitle;
		public String url;
	}
