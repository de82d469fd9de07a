// Stand-in for Digits' Email: the e-mail address of a Digits user (the code only declares a field of this type).
package com.digits.sdk.android;

public class Email {
}
