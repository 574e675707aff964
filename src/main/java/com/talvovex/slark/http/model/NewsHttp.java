/*
 * A news item with an image and links; unlike most models here, it does not extend ErrorableHttp.
 */
package com.talvovex.slark.http.model;

public class NewsHttp {
	public String nid;
	public Integer show_priority = 0;
	public Integer reshow = 0;
	public String[] only_for_countries;
	public String image;
	public String link;
	public String other_link;
}
