/*
 * Declares an empty class with no fields or methods.
 */
package com.miterix.utils;

public class GetTextFromImage {
}
