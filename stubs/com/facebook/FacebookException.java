// Stand-in for the Facebook SDK's FacebookException: the error passed to a FacebookCallback.
package com.facebook;

public class FacebookException extends RuntimeException {
}
