/*
 * Marker event with no data, posted by DialogActivity when its OK button is pressed.
 */
package com.taldano;

public class LoginExEvent {
}
