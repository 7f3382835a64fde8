/*
 * Passes the JSON string to the BaseModel constructor and defines an empty initMap; it adds no
 * fields of its own.
 */
package com.my1.sdk.model;

/**
 * @className:VerifyModel
 * @packageName:com.my1.sdk.model
 */ 
public class VerifyModel extends BaseModel {

    public VerifyModel(String json) {
        super(json);
    }

    @Override
    protected void initMap() {

    }
    
}
