/*
 * Keeps a process-wide table of enabled payment methods. Each add method sets the flag at its
 * type's index to 1, and nothing resets a flag to 0.
 */
package com.alvonix.game.jelly.payutils;

public class PayTypeUtil {
	public final static int TYPE_CHECKOUT = 0;
	public final static int TYPE_PAYPAL = 1;
	public final static int TYPE_ALIPAY = 2;
	public final static int TYPE_MM = 3;
	public final static int TYPE_CM = 4;
	public final static int TYPE_APPCHINA = 5;

	/**
	 * Seven slots indexed by the TYPE_ constants, all starting at 0.
	 */
	private static int[] _activePayType;

	static {
		_activePayType = new int[7];
		for (int i = 0; i < _activePayType.length; i++) {
			_activePayType[i] = 0;
		}
	}

	public static void addCheckout() {
		_activePayType[TYPE_CHECKOUT] = 1;
	}

	public static void addPaypal() {
		_activePayType[TYPE_PAYPAL] = 1;
	}

	public static void addAlipay() {
		_activePayType[TYPE_ALIPAY] = 1;
	}

	public static void addMM() {
		_activePayType[TYPE_MM] = 1;
	}

	public static void addCM() {
		_activePayType[TYPE_CM] = 1;
	}

	public static void addAppChina() {
		_activePayType[TYPE_APPCHINA] = 1;
	}

	/**
	 * Returns the shared array itself, so later add calls also change arrays already handed out.
	 */
	public static int[] getActivePayType() {
		return _activePayType;
	}

}
