/*
 * Serializable plain holder of message fields, each read and written directly without accessors.
 */
package cn.renvoro.book.http;

import java.io.Serializable;

public class BaseHttpEntity implements Serializable {
	public String funcid;
	public String checkcode;
	public String version;
	public String msg;
	public String data;
	public int code;
}
