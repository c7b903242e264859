/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.wb.base.model;

public class test  {

}
