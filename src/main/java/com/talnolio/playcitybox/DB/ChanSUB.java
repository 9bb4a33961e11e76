package com.talnolio.playcitybox.DB;

/**
 * A live channel of the SUB and Datoo logins.
 */
public class ChanSUB extends Chan {
}
