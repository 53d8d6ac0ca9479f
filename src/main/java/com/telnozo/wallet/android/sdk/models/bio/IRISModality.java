/*
 * Empty class: it declares no fields or methods and does not implement Serializable.
 */
package com.telnozo.wallet.android.sdk.models.bio;

public class IRISModality
{
}
