/*
 * Declares an empty class with no fields or methods.
 */
package cn.renvoro.book.model;

public class ModelListCommon {
}
