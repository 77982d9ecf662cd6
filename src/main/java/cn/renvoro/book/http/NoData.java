/*
 * Declares no fields or methods, so its instances carry no data.
 */
package cn.renvoro.book.http;

public class NoData {

}
