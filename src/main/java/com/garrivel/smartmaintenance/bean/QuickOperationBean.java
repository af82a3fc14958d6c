/*
 * Describes one quick-operation entry: an operation code, a name and a description, a type, an int
 * sourceID with a source name, a privilege path, and a count held as a String. The class constants
 * give fixed values: seven TYPE_ strings plus ADD and DELETE, each equal to its own name. Nothing
 * in this class checks that type or operation holds one of those values.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class QuickOperationBean implements Serializable {

    /**
     * Compare against these constants with equals(), not ==, because a type read from JSON or
     * built at run time is a different String object even when its text matches.
     */
    public static final String TYPE_TODO = "TYPE_TODO";
    public static final String TYPE_MAINTENANCE = "TYPE_MAINTENANCE";
    public static final String TYPE_INSPECT = "TYPE_INSPECT";
    public static final String TYPE_REPAIR = "TYPE_REPAIR";
    public static final String TYPE_ACCESS = "TYPE_ACCESS";
    public static final String TYPE_SPARE_PARTS = "TYPE_SPARE_PARTS";
    public static final String TYPE_APPROVE_HISTORY = "TYPE_APPROVE_HISTORY";

    public static final String ADD = "ADD";
    public static final String DELETE = "DELETE";

    public String operation;

    public String operationName;

    public String operationDesc;

    public String type;

    /**
     * sourceID is a primitive int, so it is 0 until it is set.
     */
    public int sourceID;

    public String sourceName;

    public String privilegePath;

    public String count;

    public QuickOperationBean() {
    }

    public String getCount() {
        return count;
    }

    public String getOperation() {
        return operation;
    }

    public String getOperationDesc() {
        return operationDesc;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getPrivilegePath() {
        return privilegePath;
    }

    public int getSourceID() {
        return sourceID;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getType() {
        return type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOperationDesc(String operationDesc) {
        this.operationDesc = operationDesc;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public void setPrivilegePath(String privilegePath) {
        this.privilegePath = privilegePath;
    }

    public void setSourceID(int sourceID) {
        this.sourceID = sourceID;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setType(String type) {
        this.type = type;
    }


}
