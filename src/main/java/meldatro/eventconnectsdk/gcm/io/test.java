package meldatro.eventconnectsdk.gcm.io;

/**
 * Declares a class with no fields or methods.
 */
public class test {


}
