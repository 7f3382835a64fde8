package com.my2.sdk.utils;

public class Arrays {
	
    public static boolean contain(Object[] array,Object obj) {
        if(array == null || array.length == 0) {
            return false;
        }
        for(Object o:array){
            if(o.equals(obj)) {
                return true;
            }
        }
        return false;

    }
}
