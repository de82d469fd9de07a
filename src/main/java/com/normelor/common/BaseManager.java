package com.normelor.common;

/**
 * Base of the managers; each releases what it holds in cleanUp().
 */
public abstract class BaseManager {

    public abstract void cleanUp();
}
