// Stand-in for the Fast Android Networking library (not served): the request priorities the app names.
package com.androidnetworking.common;

public enum Priority { LOW, HIGH }
