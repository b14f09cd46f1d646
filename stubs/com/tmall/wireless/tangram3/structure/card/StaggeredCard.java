/** Stand-in for the Tangram layout engine's StaggeredCard: a waterfall (staggered grid) card. */
package com.tmall.wireless.tangram3.structure.card;

import com.tmall.wireless.tangram3.dataparser.concrete.Card;

public class StaggeredCard extends Card {
}
