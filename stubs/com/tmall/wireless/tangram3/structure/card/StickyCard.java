/** Stand-in for the Tangram layout engine's StickyCard: a card that sticks to the top while the list scrolls. */
package com.tmall.wireless.tangram3.structure.card;

import com.tmall.wireless.tangram3.dataparser.concrete.Card;

public class StickyCard extends Card {
}
