/*
 * Declares one custom permission name as a static string constant.
 */
package com.pellaria.dualspace;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.daualspace.multipleaccount.cloneapp.permission.C2D_MESSAGE";
    }
}
