/*
 * Slides a row of controls sideways so that a target control comes into the screen rectangle. It
 * picks a direction from the source and target positions in the layout's control list, parks
 * controls off-screen on the side they enter from, gathers up to count controls for the new row,
 * and splits controls by opacity into ones to fade out and ones to fade in. Motion and fade
 * animations go into a Transaction that is played, and a ButtonRowLayout is told which controls
 * are now visible. Any running transaction is finished before controls are moved again.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SlideTransition implements Transition {
	/**
	 * Speed handed to each ControlAnimation; when the transition is disabled, arrangeControls uses
	 * 0 instead, so controls jump straight to their end positions.
	 */
	float flipSpeed;
	/**
	 * Latest Transaction built here; arrangeControls replaces it on every call, and so does a
	 * fade-out in applyTransition, so endTransition finishes only the newest one.
	 */
	private Transaction transaction;
	/**
	 * Gates the fades: when false, fade speeds stay 0, so fade-out opacity is set at once and
	 * fade-in runs at speed 0.
	 */
	private boolean flipEnabled;
	private static final int RIGHT = 0;
	private static final int LEFT = 1;
	/**
	 * Read from the layout only on the first applyTransition; later calls keep using that list
	 * even if a different layout is passed.
	 */
	private List controls;
	/**
	 * -1000000 marks the gap as not yet read; updateGap fills it on first use.
	 */
	private int gap = -1000000;
	private boolean enabled;
	/**
	 * Largest number of controls collectRow gathers into one row.
	 */
	protected int count = 5;
	
	public SlideTransition(float tempFlipSpeed, boolean tempFlipEnabled) {
		super();
		flipSpeed = tempFlipSpeed;
		flipEnabled = tempFlipEnabled;
		enabled = true;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void applyTransition(Rectangle screen, Control sourceControl, Control targetControl, Layout layout) {
		System.out.println("sourceControl = " + sourceControl.getId());
		System.out.println("targetControl = " + targetControl.getId());
		// Returns before any state changes, so a pending transaction is not finished here.
		if(screen.contains(targetControl.getBounds())) {
			//If the target is already on screen, don't bother with the transition
			return;
		}
		if(controls == null) {
			controls = layout.getControls();
		}
		int sourceControlIndex = controls.indexOf(sourceControl);
		int targetControlIndex = controls.indexOf(targetControl);
		int lastControlIndex = controls.size() - 1;
		// Settles any running animation so positions are final before they are overwritten.
		finishPending();
		int direction = directionOf(sourceControlIndex, targetControlIndex, lastControlIndex);
		if(gap == -1000000)
			updateGap(layout);
		positionFrom(screen, targetControl, direction);
		ArrayList bringInOrder = collectRow(targetControl, direction, gap, screen);
		int rowWidth = totalWidth(bringInOrder, gap);
		int rowOffset = 0;
		LinkedList controlsToFlipOut = new LinkedList();
		LinkedList controlsToFlipIn = new LinkedList();
		LinkedList movingControls = new LinkedList();
		classifyControls(controlsToFlipOut, controlsToFlipIn, movingControls, bringInOrder);
		arrangeControls(controlsToFlipIn, controlsToFlipOut, bringInOrder, rowOffset, direction, screen);
		// Starts the motion built by arrangeControls; a fade-out below may replace the transaction
		// field with a new one.
		transaction.play(true);
		float flipOutSpeed = 0;
		if(flipEnabled) {
			flipOutSpeed = flipSpeed;
		}
		if(controlsToFlipOut.size() > 0) {
			// A speed of 0 means no fade animation, so opacity is switched off directly.
			if(flipOutSpeed == 0) {
				MenuAnimations.setAllOpacity(controlsToFlipOut, false);
			}
			else {
		        transaction = new Transaction();
	            ControlAnimation anim = MenuAnimations.createFadeAnimation(flipOutSpeed,false);
	            transaction.addAnimation(anim, controlsToFlipOut);
	            transaction.play(true);
			}
		}
		if(layout instanceof ButtonRowLayout) {
			ButtonRowLayout brLayout = (ButtonRowLayout)layout;
			brLayout.setVisibleControlList(bringInOrder);
		}
	}

	/**
	 * Reruns only the arrangement step with lists the caller supplies; unlike applyTransition, it
	 * neither finishes a pending transaction nor reclassifies controls.
	 */
	public void rearrange(LinkedList controlsToFlipIn, LinkedList controlsToFlipOut, ArrayList bringInOrder, int rowOffset, int direction, Rectangle screen, Layout layout) {
		if(gap == -1000000)
			updateGap(layout);
		arrangeControls(controlsToFlipIn, controlsToFlipOut, bringInOrder, rowOffset, direction, screen);
		transaction.play(true);
		if(layout instanceof ButtonRowLayout) {
			ButtonRowLayout brLayout = (ButtonRowLayout)layout;
			brLayout.setVisibleControlList(bringInOrder);
		}
	}
		
	/**
	 * Spacing comes from a ButtonRowLayout, otherwise 100.
	 */
	private void updateGap(Layout layout) {
		if(layout instanceof ButtonRowLayout) {
			ButtonRowLayout brLayout = (ButtonRowLayout)layout;
			gap = brLayout.getSpacing();
		}
		else {
			gap = 100;
		}
	}

	/**
	 * Always re-reads the gap, overwriting the cached value.
	 */
	public int gapFor(Layout layout) {
		updateGap(layout);
		return gap;
	}
	
	/**
	 * For RIGHT, the row runs from right to left and ends with the target: with count 5, target 3
	 * and 6 controls, indices 7 and 6 are skipped, giving [5,4,3]. For LEFT, when remainder is
	 * nonzero only indices at or past size minus remainder are kept: target 6 of 7 gives remainder
	 * 2 and [5,6]. When remainder is 0, target+1 is a multiple of count, so every t lies in
	 * 0..target-1 and all are kept.
	 */
	private ArrayList collectRow(Control targetControl, int direction, int gap, Rectangle screen) {
		ArrayList bringInOrder = new ArrayList();
		int targetControlIndex = controls.indexOf(targetControl);
		if(direction == RIGHT) {
			for(int t = targetControlIndex + (count - 1); t >= targetControlIndex + 1; t--) {
				if(t >= controls.size() || t < 0)
					continue;
				Control current = (Control)controls.get(t);
				bringInOrder.add(current);
			}
			bringInOrder.add(targetControl);
		}
		else if(direction == LEFT) {
			int remainder = (targetControlIndex + 1) % count;
			for(int t = targetControlIndex - (count - 1); t <= targetControlIndex - 1; t++) {
				if(remainder != 0) {
					if(t >= controls.size() || t < 0 || (t < controls.size() - remainder)) {
						continue;
					}
				}
				Control current = (Control)controls.get(t);
				bringInOrder.add(current);
			}
			bringInOrder.add(targetControl);
		}
		return bringInOrder;
	}

	/**
	 * Sum of widths plus one gap between neighbours: widths 100,100 with gap 20 give 220, and an
	 * empty row gives -gap.
	 */
	private int totalWidth(ArrayList row, int gap) {
		int totalWidth = 0;
		int itemCount = row.size();
		for(int r = 0; r < itemCount; r++) {
			Control current = (Control)row.get(r);
			totalWidth += current.getWidth();
		}
		totalWidth += (itemCount - 1) * gap;
		return totalWidth;
	}

	private void positionFrom(Rectangle screen, Control targetControl, int direction) {
		if(direction == RIGHT) {
			//Position the Control at the right of the visible area
			targetControl.setX(screen.width);
			ActivatableButton previousControl = targetControl;
			//Move any controls following that one to the right of it
			for(int c = controls.indexOf(targetControl) + 1; c < controls.size();c++){
				ActivatableButton current = (Control)controls.get(c);
				current.setX(previousControl.getX() + gap + previousControl.getWidth());
				previousControl = current;
			}
		}
		else if(direction == LEFT) {
			//position the targetControl off the screen to the left
			targetControl.setX(-targetControl.getWidth());
			ActivatableButton previousControl = targetControl;
			//Position all controls preceding the targetControl left of that one
			for(int c = controls.indexOf(targetControl) - 1; c >= 0;c--){
				ActivatableButton current = (Control)controls.get(c);
				current.setX(previousControl.getX() - gap - previousControl.getWidth());
				previousControl = current;
			}
		}
	}
	
	/**
	 * Only fully opaque controls outside the row fade out and only fully transparent ones inside
	 * it fade in; partly transparent controls join neither list.
	 */
	private void classifyControls(List controlsToFlipOut, List controlsToFlipIn, List movingControls, ArrayList bringInOrder) {
		for(int c = 0; c < controls.size(); c++) {
			ActivatableButton control = (Control)controls.get(c);
			if(control.getOpacity() == 1 && !bringInOrder.contains(control)) {
				controlsToFlipOut.add(control);
			}
			else if(control.getOpacity() == 0 && bringInOrder.contains(control)) {
				controlsToFlipIn.add(control);
			}
			if(bringInOrder.contains(control) || controlsToFlipOut.contains(control)) {
				movingControls.add(control);
			}
		}
	}

	/**
	 * Builds a fresh Transaction whose motion keyframes sit at time 1.0; with speed 0, positions
	 * are set directly and nothing is animated.
	 */
	private void arrangeControls(LinkedList controlsToFlipIn, LinkedList controlsToFlipOut, ArrayList bringInOrder, int rowOffset, int direction, Rectangle screen) {
		transaction = new Transaction();
		float flipOutSpeed = flipSpeed;
		if(!enabled) {
			flipOutSpeed = 0;
		}
		if(direction == RIGHT) {
			//Move and animate all the controls in the row so they are next to each other, in position for flipping in or out
			//Get the x of the last control in the list with just enough room for the control to flip in
			int x = screen.width - rowOffset;
			//Bring in any controls to be flipped in
			x = screen.width + gap;
			// The row is stored target-last, so walking it backwards puts the target first,
			// starting one gap past the right edge.
			for(int r = bringInOrder.size() - 1; r >= 0; r--) {
				ActivatableButton current = (Control)bringInOrder.get(r);
				current.setX(x);
				x += gap + current.getWidth();
			}
			// Destinations start at 0 for the target, each adding the gap plus the width of the
			// control placed before it: widths 100 and gap 20 give 0, 120 and 240.
			int x2 = 0;
			for(int r = bringInOrder.size() - 1; r >= 0; r--) {
				ActivatableButton current = (Control)bringInOrder.get(r);
				if(r != bringInOrder.size() - 1)
					x2 += gap + ((Control)bringInOrder.get(r + 1)).getWidth();
				if(flipOutSpeed == 0) {
					current.setX(x2);
				}
				else {
					ControlAnimation anim = new ControlAnimation(flipOutSpeed);
					anim.motion.xCurve.addKeyframe(1.0f, x2);
					ArrayList tempList = new ArrayList();
					tempList.add(current);
					transaction.addAnimation(anim, tempList);
				}
			}
			// Fade-out controls start packed from x 0 before moving left.
			int x3 = 0;
			for(int r = 0; r < controlsToFlipOut.size(); r++) {
				Control current = (Control)controlsToFlipOut.get(r);
				current.setX(x3);
				x3 += current.getWidth() + gap;
			}
			//Position the controls behind the row to flip out off screen
			int offset = 0;
			// With fewer than count controls fading out, the start shifts left by one control
			// width per missing slot: count 5, two controls of width 100 and gap 20 start at -300,
			// giving -420 and -540.
			if(controlsToFlipOut.size() != 0 && controlsToFlipOut.size() < count) {
				int controlCount = count - controlsToFlipOut.size();
				int controlWidth = ((Control)controlsToFlipOut.get(0)).getWidth();
				for(int z = 0; z < controlCount; z++) {
					offset -= controlWidth;
				}
			}
			for(int r = controlsToFlipOut.size() - 1; r >= 0; r--) {
				Control current = (Control)controlsToFlipOut.get(r);
				offset = offset - current.getWidth() - gap;
				if(flipOutSpeed == 0) {
					current.setX(offset);
				}
				else {
					ControlAnimation anim = new ControlAnimation(flipOutSpeed);
					anim.motion.xCurve.addKeyframe(1.0f, offset);
					ArrayList tempList = new ArrayList();
					tempList.add(current);
					transaction.addAnimation(anim, tempList);
				}
			}
		}
		else if(direction == LEFT) {
			// Start positions begin one screen width plus a gap to the left, in row order.
			int x2 = -screen.width - gap;
			for(int r = 0; r < bringInOrder.size(); r++) {
				ActivatableButton current = (Control)bringInOrder.get(r);
				current.setX(x2);
				x2 += current.getWidth() + gap;
			}
			// End positions pack the row from 0 with gaps, leaving the target, which is last,
			// rightmost.
			int x = 0;
			for(int r = 0; r < bringInOrder.size(); r++) {
				ActivatableButton current = (Control)bringInOrder.get(r);
				if(r != 0)
					x += gap;
				if(flipOutSpeed == 0) {
					current.setX(x);
				}
				else {
					ControlAnimation anim = new ControlAnimation(flipOutSpeed);
					anim.motion.xCurve.addKeyframe(1.0f, x);
					ArrayList tempList = new ArrayList();
					tempList.add(current);
					transaction.addAnimation(anim, tempList);
				}
				x += current.getWidth();
			}
			int x3 = 0;
			for(int r = 0; r < controlsToFlipOut.size(); r++) {
				Control current = (Control)controlsToFlipOut.get(r);
				current.setX(x3);
				x3 += current.getWidth() + gap;
			}
			// Fade-out controls move right: with screen 800, a first row control of width 100 and
			// gap 20, the start is 690, so controls of width 100 end at 810 and 930.
			int x2c = screen.width - ((Control)bringInOrder.get(0)).getWidth() - gap + 10;
			for(int r = 0; r < controlsToFlipOut.size(); r++) {
				Control current = (Control)controlsToFlipOut.get(r);
				x2c += current.getWidth() + gap;
				if(flipOutSpeed == 0) {
					current.setX(x2c);
				}
				else {
					ControlAnimation anim = new ControlAnimation(flipOutSpeed);
					anim.motion.xCurve.addKeyframe(1.0f, x2c);
					ArrayList tempList = new ArrayList();
					tempList.add(current);
					transaction.addAnimation(anim, tempList);
				}
			}
		}
		//In the middle of this, animate any controls being flipped in through an opacity change
		float flipInSpeed = 0;
		if(flipEnabled) {
			flipInSpeed = flipOutSpeed;
		}
		// Fades join the same transaction, so they play together with the motion.
		if(controlsToFlipIn.size() > 0) {
			if(flipOutSpeed == 0) {
				MenuAnimations.setAllOpacity(controlsToFlipIn, true);
			}
			else {
	            ControlAnimation anim = MenuAnimations.createFadeAnimation(flipInSpeed,true);
	            transaction.addAnimation(anim, controlsToFlipIn);
			}
		}
	}
	
	/**
	 * Delegates to endTransition.
	 */
	private void finishPending() {
		endTransition();
		return;
	}
	
	/**
	 * A target at 0 gives RIGHT only when the source is last; a last target with source 0 always
	 * gives LEFT; otherwise a larger source index gives LEFT. With 6 controls: source 5 to target
	 * 0 is RIGHT, 0 to 5 is LEFT, 2 to 4 is RIGHT, and equal indices give RIGHT.
	 */
	private int directionOf(int controlIndex, int destinationControlIndex, int lastControlIndex) {
		if(destinationControlIndex == 0) {
			//If the target Control is the first control in the list then if the source is the last count new controls are moving in from right
			if(controlIndex == lastControlIndex)
				return RIGHT;
			else
				return LEFT;
		}
		else if(destinationControlIndex == lastControlIndex && controlIndex == 0) {
			//If the destination control is the last one and the source is the first, then we are wrapping on the right
			if(controlIndex == 0)
				return LEFT;
			else
				return RIGHT;
		}
		else if(controlIndex > destinationControlIndex)
			return LEFT;
		else
			return RIGHT;
	}

	/**
	 * Does nothing before the first transaction exists.
	 */
	public void endTransition() {
		if(transaction != null)
			transaction.finish();
	}

	/**
	 * Takes effect at the next arrangement and fade-out.
	 */
	public void setTransitionSpeed(float speed) {
		flipSpeed = speed;
	}

	public float getTransitionSpeed() {
		
		return flipSpeed;
		
	}
}
