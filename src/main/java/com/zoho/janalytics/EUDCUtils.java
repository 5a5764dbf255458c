/*
 * Decides whether the data center settings point to an EU location.
 */
package com.zoho.janalytics;

class EUDCUtils {


    static boolean shouldIRegisterInEUDC(DataCenterConfigs dataCenterConfigs){

        boolean shouldIRegister = false;
        String dcl_pfx = dataCenterConfigs.getDcl_pfx();
        String dcl_bd = dataCenterConfigs.getDcl_bd();

        // True if either value contains "eu"; a null prefix throws into the catch, so the result
        // is false.
        try{
            if(dcl_pfx.contains("eu") || dcl_bd.contains("eu")){
                shouldIRegister = true;
            }
        }catch(Exception e){
            //ignored
        }

        return shouldIRegister;

    }

}
