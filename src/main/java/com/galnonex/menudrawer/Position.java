/*
 * Names the side a menu drawer sits on; LEFT is the only side.
 */
package com.galnonex.menudrawer;

/**
 * The side the menu sits on.
 */
public enum Position {
    LEFT
}
