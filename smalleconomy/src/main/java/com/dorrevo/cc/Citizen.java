/*
 * Empty class with no fields or methods.
 */
package com.dorrevo.cc;

public class Citizen {

}
