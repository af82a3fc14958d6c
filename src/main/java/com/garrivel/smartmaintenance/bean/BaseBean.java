/*
 * Common response fields for the beans that extend it: a message, an int result and a raw data
 * string.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public static final long serialVersionUID = 3778927128017982665L;

    public String message;
    public int result;
    public String data;
}
