package evmevel.dnabreaker;

/**
 * Adds no state or behaviour to Sprite; only forwards the constructor.
 */
public class Background extends Sprite
{
	/**
	 * Default constructor for List Management, without pre-existing bitmap
	 * @param iX X position
	 * @param iY Y Position
	 * @param iPathName Int value of sprites resource file.
	 */
	public Background(float iX, float iY, int iPathName)
	{
		super(iX,iY,iPathName);
	}
}
