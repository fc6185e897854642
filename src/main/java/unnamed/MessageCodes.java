/*
 * Message codes as constants named after their values, in a 500s block and an 800s block. Values
 * 501 to 503, 519, 538 and 550 are not used here. 550 is EventCodes.EVENT_550, and two constants
 * with the same value cannot be told apart in an int comparison, so check EventCodes before adding
 * a value.
 */
package unnamed;

public class MessageCodes {

	public static final int MSG_500 = 500;
	public static final int MSG_504 = 504;
	public static final int MSG_505 = 505;
	public static final int MSG_506 = 506;
	public static final int MSG_507 = 507;
	public static final int MSG_508 = 508;
	public static final int MSG_509 = 509;
	public static final int MSG_510 = 510;
	public static final int MSG_511 = 511;
	public static final int MSG_512 = 512;
	public static final int MSG_513 = 513;
	public static final int MSG_514 = 514;
	public static final int MSG_515 = 515;
	public static final int MSG_516 = 516;
	public static final int MSG_517 = 517;
	public static final int MSG_518 = 518;

	public static final int MSG_520 = 520;
	public static final int MSG_521 = 521;
	public static final int MSG_522 = 522;
	public static final int MSG_523 = 523;
	public static final int MSG_524 = 524;
	public static final int MSG_525 = 525;
	public static final int MSG_526 = 526;
	public static final int MSG_527 = 527;
	public static final int MSG_528 = 528;
	public static final int MSG_529 = 529;
	public static final int MSG_530 = 530;
	public static final int MSG_531 = 531;
	public static final int MSG_532 = 532;
	public static final int MSG_533 = 533;
	public static final int MSG_534 = 534;
	public static final int MSG_535 = 535;
	public static final int MSG_536 = 536;
	public static final int MSG_537 = 537;

	public static final int MSG_539 = 539;
	public static final int MSG_540 = 540;
	public static final int MSG_541 = 541;
	public static final int MSG_542 = 542;
	public static final int MSG_543 = 543;

	public static final int MSG_544 = 544;
	public static final int MSG_545 = 545;
	public static final int MSG_546 = 546;
	public static final int MSG_547 = 547;

	public static final int MSG_548 = 548;
	public static final int MSG_549 = 549;

	public static final int MSG_551 = 551;
	public static final int MSG_552 = 552;

	public static final int MSG_800 = 800;
	public static final int MSG_801 = 801;
	public static final int MSG_802 = 802;
	public static final int MSG_803 = 803;
	public static final int MSG_804 = 804;
	public static final int MSG_805 = 805;

	/**
	 * These three are shorts, like EventCodes.EVENT_550, and widen to int in comparisons. 809, the
	 * next value, is EventCodes.EVENT_809.
	 */
	public static final short MSG_806 = 806;
	public static final short MSG_807 = 807;
	public static final short MSG_808 = 808;

	/**
	 * Set from the constructor argument and not read anywhere in this class.
	 */
	final EventCodes eventCodes;

	public MessageCodes(EventCodes eventCodes) {
		this.eventCodes = eventCodes;
	}
}
