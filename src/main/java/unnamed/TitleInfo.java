/*
 * Mutable bean describing one title: timing, playback rate and progress, display texts, and
 * visibility, enabled, priority and weight settings. Setters store values as given, with no range
 * checks.
 */
package unnamed;

public class TitleInfo
{
    public static final int TYPE_NONE = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;
    private String category;
    private String description;
    /**
     * Stays true in both constructors; only setEnabled changes it.
     */
    private boolean enabled = true;
    private long durationMillis;
    /**
     * True after the no-arg constructor; the full constructor takes it from its last argument.
     */
    private boolean visible = true;
    /**
     * priority and weight are set only through their setters and start at 0.
     */
    private int priority;
    /**
     * -1 is the default after the no-arg constructor; the full constructor replaces it with the
     * caller's value.
     */
    private float progress = -1;
    private float rate;
    private String rating;
    private int titleNumber;
    private String title;
    private String username;
    private int weight;

    /**
     * Strings stay null and numbers 0, except progress at -1; enabled and visible are true.
     */
    public TitleInfo()
    {
    }

    /**
     * Arguments do not follow field order, and five String parameters sit in a row, so swapped
     * texts still compile; priority, weight and enabled are left at 0, 0 and true.
     */
    public TitleInfo(long durationMillis, int titleNumber, float rate, float progress, String title, String username,
                     String description, String category, String rating, boolean visible)
    {
        this.durationMillis = durationMillis;
        this.titleNumber = titleNumber;
        this.rate = rate;
        this.progress = progress;
        this.title = title;
        this.username = username;
        this.description = description;
        this.category = category;
        this.rating = rating;
        this.visible = visible;
    }

    public long getDurationMillis()
    {
        return durationMillis;
    }

    public void setDurationMillis(long durationMillis)
    {
        this.durationMillis = durationMillis;
    }

    public int getTitleNumber()
    {
        return titleNumber;
    }

    public void setTitleNumber(int titleNumber)
    {
        this.titleNumber = titleNumber;
    }

    public float getRate()
    {
        return rate;
    }

    public void setRate(float rate)
    {
        this.rate = rate;
    }

    public float getProgress()
    {
        return progress;
    }

    public void setProgress(float progress)
    {
        this.progress = progress;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public String getRating()
    {
        return rating;
    }

    public void setRating(String rating)
    {
        this.rating = rating;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setWeight(int weight)
    {
        this.weight = weight;
    }

    public int getWeight()
    {
        return weight;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
