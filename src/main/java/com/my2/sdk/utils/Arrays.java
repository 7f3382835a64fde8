/*
 * Linear membership test over an object array; a null or empty array gives false.
 */
package com.my2.sdk.utils;

public class Arrays {
	
    public static boolean contain(Object[] array,Object target) {
        if(array == null || array.length == 0) {
            return false;
        }
        for(Object element:array){
            if(element.equals(target)) {
                return true;
            }
        }
        return false;

    }
}
