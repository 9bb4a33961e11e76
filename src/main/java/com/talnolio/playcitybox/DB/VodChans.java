/*
 * Holds a list of VodChan items in the field named channels.
 */
package com.talnolio.playcitybox.DB;

import java.util.List;

public class VodChans {
    public List<VodChan> channels;
}
