/*
 * Slide show that steps through chapter marks with next, previous and back buttons in sflist_1.
 * onInit reads the marks and buttons and creates the chapterSkipChecker timer; onLoad starts the
 * timer and onUnload stops it. Each tick compares the playing chapter with currentStoredChapter
 * and runs the next or previous animation on a change; otherwise it hides next on the last chapter
 * and previous on the first. moveToNextSlide and moveToPreviousSlide record the new chapter
 * through jumpToMark, so the following tick sees no change. currentStoredChapter is read and
 * written under synchronized(this).
 */
package unnamed;

public class SlideShowScreen extends BaseScreen2
{
	protected HoldTimer2 chapterChecker; 

	protected ChapterMark[] marks;
	protected int numChapters;

	protected Control next;
	protected Control previous;		
	protected Control back; 

	protected MediaInfo currentState;

	protected int currentStoredChapter; 
	protected boolean oneslide = false;

	protected Container2 container = null;

	public void onInit(Object sender, Object eventObject)
	{
		currentState = AppContext.getStateManager().getMediaInfo(); 
		marks = currentState.getMarkInfo();


		numChapters = marks.length;
		// Exactly two marks counts as a single slide, and then all three buttons are hidden.
		oneslide = numChapters == 2;

		next = presentation.getControl("next_slide");
		previous = presentation.getControl("previous_slide");
		setButtonVisible(previous, false);  
		back = presentation.getControl("back");

		container = (Container2) presentation.getControl("sflist_1");
		presentation.setActiveContainer(container);
		container.setFocus(next);
		container.setWrap(true); 

		currentStoredChapter = 0; 
		// Named to match chapterSkipChecker_onTimerTick; it is only created here and started in
		// onLoad.
		chapterChecker = new HoldTimer2("chapterSkipChecker", 500, -1, true); 

	}

	/**
	 * Timer tick that keeps the navigation buttons in step with the chapter that is currently playing.
	 */
	public void chapterSkipChecker_onTimerTick(Object sender, Object eventObject)
	{
		int chapterNow = getCurrentChapter();


		if (chapterNow != getCurrentStoredChapter())
		{
			if (chapterNow > getCurrentStoredChapter())
			{
				// Passing false means the button animates only when the new chapter is not at the
				// end.
				doNextAnimation(chapterNow, false); 
			}
			else
			{				doPreviousAnimation(chapterNow, false); 
			}
		}
		else
		{
			if (next != null && chapterNow == numChapters-1)
			{
				// Refreshing is suspended while next ends up hidden; if next had focus, focus
				// moves to back.
				ScreenRefresher.getInstance().suspend(); 

				next.setVisible(true);
				next.setVisible(false);

				if (container.getFocused() == next) container.setFocus(back);  

				ScreenRefresher.getInstance().resume(); 

			}
			if (previous != null && chapterNow == 0)
			{	                ScreenRefresher.getInstance().suspend(); 

			previous.setVisible(true);
			previous.setVisible(false);

			if (container.getFocused() == previous) container.setFocus(next);  

			ScreenRefresher.getInstance().resume(); 

			}
		}
		// Stored on every tick, so the next comparison uses this tick's chapter.
		setCurrentStoredChapter(chapterNow); 
	}



	private void setButtonSelected(Control button, boolean focus)
	{
		if (button != null) container.setFocus(button);  		
	}

	private void setButtonVisible(Control button, boolean visible)
	{
		if (button != null) button.setVisible(visible);  		
	}

	public void onLoad(Object sender, Object eventObject)
	{
		setInitialControlsVisibility(0); 
		setButtonSelected(next, true);

		chapterChecker.start(presentation); 		
	}

	protected void setInitialControlsVisibility(int initialChapter)
	{
		if (oneslide)
		{
			setButtonVisible(next, false);
			setButtonVisible(back, false);
			setButtonVisible(previous, false);
		}
		else if (initialChapter == 0)
		{
			setButtonVisible(previous, false);
			setButtonVisible(next, true);

		}
		else if (initialChapter == numChapters-1)
		{
			setButtonVisible(previous, true);
			setButtonVisible(next, false);

		}
		else
		{
			setButtonVisible(previous, true);
			setButtonVisible(next, true);
		}
	}

	protected void moveToPreviousSlide(boolean stackover)
	{
		int chapterNow = getCurrentChapter();

		if (chapterNow > 0)
		{
			int newChapter = chapterNow-1;

			jumpToMark(newChapter);

			doPreviousAnimation(newChapter, stackover);
		}

	}

	protected void doPreviousAnimation(int chapter, boolean stackover)
	{
		// At chapter 0 without stackover there is no animation; previous is hidden and focus moves
		// to next instead.
		if (stackover || chapter > 0) 
			animateControl(previous);

		if (next != null && !next.isVisible())
		{
			// Next is shown again unless the show has only one slide.
			next.setVisible(!oneslide);
		}

		if (previous != null && chapter == 0)
		{
			previous.setVisible(false);
			container.setFocus(next);  
		}

		ScreenRefresher.getInstance().requestRefresh(); 
	}

	protected void moveToNextSlide(boolean stackover)
	{
		int chapterNow = getCurrentChapter();

		// With 5 chapters, forward moves happen only from chapters 0 to 3.
		if (chapterNow < numChapters-1)
		{
			int newChapter = chapterNow+1;

			jumpToMark(newChapter);

			doNextAnimation(newChapter, stackover);
		}

	}

	protected void doNextAnimation(int chapter, boolean stackover)
	{

		if (stackover || chapter < numChapters-1)
			animateControl(next);

		if (previous != null && !previous.isVisible())
		{
			previous.setVisible(!oneslide);
		}

		if (next != null && chapter == numChapters-1)
		{
			next.setVisible(false);
			container.setFocus(back);  
		}

		ScreenRefresher.getInstance().requestRefresh(); 
	}

	protected void animateControl(Control c)
	{
		if (c != null)
		{
			NavigationHelper.markControlActive(c, null); 

			// A focused button keeps its focus without the highlight; an unfocused one is reset.
			if (c == container.getFocused())
			{
				NavigationHelper.focusWithoutHighlight(c); 
			}
			else
			{
				NavigationHelper.resetControl(c);
			}
			NavigationHelper.sleep(350); 
		}
	}

	private void jumpToMark(int currentStoredMark)
	{ playbackController.skipToMark(currentStoredMark); 
	setCurrentStoredChapter(currentStoredMark); 
	}

	protected void exitSlideShow()
	{
		animateControl(back); 
		NavigationHelper.refreshIfSlideShow(); 
		AppContext.getStateManager().remove("GALLERY_INFO_GDS");

	}

	private int getCurrentChapter()
	{

		int currentChapter = 0; 

		// On PC the last chapter is always reported; for example, 5 marks gives 4.
		if (AppConfig.isOnPC) 
			currentChapter = numChapters-1; 
		else
		{
			currentChapter = LanguageManager.getInstance().getCurrentMark(true);
			if (currentChapter > 255) currentChapter = 0; //values above 255 are treated as the first chapter
		}

		return currentChapter; 

	}

	protected int getCurrentStoredChapter()
	{
		synchronized (this) 
		{
			return currentStoredChapter;
		}
	}

	protected void setCurrentStoredChapter(int newChapter)
	{
		synchronized (this) 
		{
			currentStoredChapter = newChapter;
		}
	}


	public void onUnload(Object sender, Object eventObject)
	{
		// Stopped and cleared so a later tick cannot reach this screen's state.
		if (chapterChecker != null) chapterChecker.stop(); 
		chapterChecker = null; 
	}




	protected void GenerateControlsInfo()
	{
	}



}
