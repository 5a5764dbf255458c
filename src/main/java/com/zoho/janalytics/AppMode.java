package com.zoho.janalytics;

//app mode denotes the mode in which analytics is meant to be submitted
//possible values are 0 for devmode,1 for live mode and 2 for deug or test mode
class AppMode {
    /**
     * Plain int codes rather than an enum, so nothing rejects a value outside these three.
     */
    public static final int UNDER_DEVELOPMENT = 0;
    public static final int LIVE = 1;
    public static final int TEST_OR_DEBUG = 2;
}
