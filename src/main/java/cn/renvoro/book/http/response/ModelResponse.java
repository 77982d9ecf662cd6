/*
 * Declares an empty type with no fields or behaviour of its own.
 */
package cn.renvoro.book.http.response;

public class ModelResponse {

}
