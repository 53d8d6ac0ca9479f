/*
 * Has no fields, so Gson drops every member of a parsed format object.
 */
package com.miterix.utils.mdl.model;

public class Format {
}
