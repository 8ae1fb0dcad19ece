/*
 * Empty final class with no members or behavior.
 */
package com.dorratro.wanwumarket;

public final class Placeholder
{
}
