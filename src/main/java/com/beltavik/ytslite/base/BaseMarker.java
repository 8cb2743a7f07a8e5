/*
 * Empty package-private class with no members.
 */
package com.beltavik.ytslite.base;

class BaseMarker {
}
