/*
 * Shares one mutable String-to-String map as an implicitly public static final constant.
 */
package com.landalix.jyh.auth;

import java.util.HashMap;

public interface StringCache
{
    HashMap<String, String> cache  = new HashMap<String, String>();

}
