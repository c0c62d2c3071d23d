/*
 * Row kinds of the game list; END_LINE marks the final row.
 */
package com.unity3d.player.listview;

public enum EventGameType {
	DEFAULT, END_LINE, DONATE
}
