/*
 * Declares an empty type with no fields or methods.
 */
package cn.renvoro.book.model;

public class ModelBookrack {

}
