/*
 * Moves a ball each frame in screen coordinates normalised to 0..1 and bounces it off blocks,
 * paddles and the top and bottom walls. Update first tests blocks when the ball is in the middle
 * band and the first two collidables when it is near either side, then the walls, then the left
 * and right exits, and finally moves the ball. speed and multiplier are static, so every ball
 * shares them. Block hits add score, change block state through Block methods and unlock
 * achievements at set counts.
 */
package evmevel.dnabreaker;

import android.util.FloatMath;

public class Ball extends Sprite
{
	private float origionalX;
	private float origionalY;
	public static float speed = 15.0f;
	public static float multiplier = 1.0f;
	
	int loop;
	Sprite s;
	
	public float xSpeed = 4.0f;
	public float ySpeed = 0.0f;
	private int bounceNo = 0;
	private TrailEffect trails;
	public float xSpeedScale = 1;
	public float ySpeedScale = 1;
	int ballWallRebound = 0;
	int bonusBounceCount = 0;
	Block b;
	public boolean alive = true;
	
	/**
	 * Default constructor for List Management, without pre-existing bitmap
	 * @param iX X position
	 * @param iY Y Position
	 * @param iPathName Int value of sprites resource file.
	 */
	public Ball(float iX, float iY, int iPathName)
	{
		super(iX,iY,iPathName);
		origionalX = iX;
		origionalY = iY;
		trails = new TrailEffect();
		b = null;
		
		if (GameLoop.CurrentDifficulty == GameLoop.Difficulty.Hard)
			multiplier = 1.25f;
		else if (GameLoop.CurrentDifficulty == GameLoop.Difficulty.Pandemic)
			multiplier = 1.5f;
		else
			multiplier = 1.0f;
		// Because speed is static, each construction multiplies it again: two Hard balls give
		// 15*1.25*1.25 = 23.4375. Reload sets it back to 15 before applying the multiplier.
		speed *= multiplier;
		
		xSpeedScale = GameLoop.width/GameLoop.ScaleX;
		ySpeedScale = GameLoop.height/GameLoop.ScaleY;
	}
	
	/**
	 * Brings ball back to original position and speed, retains multiplier and difficulty,
	 * does not reset those values!
	 */
	public void Reset()
	{
		// Divides the stored constructor position by the same factors used as xSpeedScale and
		// ySpeedScale.
		MoveTo(origionalX/(GameLoop.width/GameLoop.ScaleX), origionalY/(GameLoop.height/GameLoop.ScaleY));
		ySpeed = 0.0f;
		// With ySpeed zero, xSpeed equals speed, so the ball restarts moving straight right.
		xSpeed = FloatMath.sqrt((speed*speed) - (ySpeed*ySpeed));
		alive = true;
		trails.Reset();
		bounceNo = 0;
		bonusBounceCount = 0;
		ballWallRebound = 0;
	}
	
	/**
	 * Completely reloads ball, reseting difficulty, speed and collision rebounds
	 */
	public void Reload()
	{
		if (GameLoop.CurrentDifficulty == GameLoop.Difficulty.Hard)
			multiplier = 1.25f;
		else if (GameLoop.CurrentDifficulty == GameLoop.Difficulty.Pandemic)
			multiplier = 1.5f;
		else
			multiplier = 1.0f;
		speed = 15.0f;
		speed *= multiplier;
		Reset();
		bounceNo = 0;
		bonusBounceCount = 0;
		ballWallRebound = 0;
	}
	
	/**
	 * Manually set the speed of the ball
	 * @param speeds new speed
	 */
	public static void Speed (float speeds)
	{
		speed = speeds;
		// The value passed is scaled by the multiplier, so Speed(20) on Pandemic gives 30.
		speed *=multiplier;
	}
	
	/**
	 * Increase ball speed by 1, scaled by the multiplier
	 */
	public void UpgradeSpeed ()
	{
		speed +=(1*multiplier);
	}
	
	public void Update()
	{
		int i;
		loop = 1;		
		
		// Only the band between 0.13 and 0.87 is checked against blocks; outside it only the
		// paddles are tested.
		if(this.right > 0.13 && this.right < 0.87)
		{
			for(i = 0; i < GameLoop.blockB.blockList.length; i++)
			{
				if(GameLoop.blockB.blockList[i] != null)
				{
					b = GameLoop.blockB.blockList[i];
					
					if(posY > b.bottom)
					{
						// Sets i to loop*25-1 so the loop's i++ lands on the next row of 25. From
						// i=3 with loop 1, i becomes 24, then 25.
						i = i + ((loop * 25) - i - 1);
						loop++;
						continue;
					}
					else if(b.top > bottom)
						break;
					else if(b.alive && b.hitable)
					{					
						// Vertical overlap already follows from the two row checks above, so only
						// horizontal overlap is tested here.
						if(((right >= b.left && right <= b.right) ||
							( left <= b.right && left >= b.left)))
						{
							BlockRebound(i);
							break;
						}
					}					
				}
			}
		}				
		else
		{
			for(i = 0; i < 2; i++)
			{
				// Collidables 0 and 1 are the paddles; blocks follow from index 2, matching the
				// i+2 used in BlockRebound.
				s = GameLoop.collidables.get(i);
				if(s.posX <= right &&
				   s.right >= posX &&
				   s.posY <= bottom &&
				   s.bottom >= posY)
				{
					PaddleRebound(s.height, s.posY, s.posX, s.width);
					SoundPlayer.hitPaddle.start();
					break;
				}
			}
		}
			
		
		if(bottom >= 1) //bottom edge of ball at or past bottom of screen
		{
			posY =  1-height;
			ySpeed = -ySpeed;
			SoundPlayer.hitWall.start();
			ballWallRebound++;
			// ballWallRebound counts top and bottom hits together and is cleared only by Reset and
			// Reload.
			if (ballWallRebound == 2)
			{
				if (!BuildConfig.DEBUG)
					GameLoop.m.UnlockAchievement("YOUR_WALL_REBOUND_ACHIEVEMENT_ID");
			}
		}
		else if(posY <= 0) //top edge of ball at or past top of screen
		{
			posY = 0;
			ySpeed = -ySpeed;
			SoundPlayer.hitWall.start();
			ballWallRebound++;
			if (ballWallRebound == 2)
			{
				if (!BuildConfig.DEBUG)
					GameLoop.m.UnlockAchievement("YOUR_WALL_REBOUND_ACHIEVEMENT_ID");
			}

		}
		
		// The ball still moves once more this frame after being marked dead.
		if (posX >=1 || this.right <=0)
		{
			alive = false;
			GameLoop.BallCount --;
			GameLoop.Score -= 500;
			GameLoop.UpdateScore();
		}
		
		
		trails.Update(this);
		MoveTo(posX+xSpeed/xSpeedScale, posY+ySpeed/ySpeedScale);
		
	}
	
	@Override
	public void Draw()
	{
		trails.Draw();
		super.Draw();
	}
	
	private void BlockRebound(int i)
	{
		bonusBounceCount++;
		
		if (!BuildConfig.DEBUG)
		{
			switch(bonusBounceCount)
			{
			case 5:			
				GameLoop.m.UnlockAchievement("YOUR_5_BOUNCE_ACHIEVEMENT_ID");
				break;
			case 10:			
				GameLoop.m.UnlockAchievement("YOUR_10_BOUNCE_ACHIEVEMENT_ID");
				break;
			case 15:			
				GameLoop.m.UnlockAchievement("YOUR_15_BOUNCE_ACHIEVEMENT_ID");
				break;
			}
		}
		b =	GameLoop.blockB.blockList[i];
		// Adds 100*(3*multiplier-2) points: 100 on Normal, 175 on Hard, 250 on Pandemic.
		GameLoop.Score +=  ((multiplier + ((multiplier-1)*2))*100);
		GameLoop.UpdateScore();
		bounceNo += 1;
		// bounceNo is cleared by paddle hits, so the fifth block hit in a row destroys this block
		// and its neighbours for bonus points.
		if (bounceNo > 4)
		{
			b.alive = false;
			b.justDied = true;
			b.health = 0;
			b.AddBlockHealRange();
			b.KillRadius();
			bounceNo = 0;
			SoundPlayer.bigHit.start();
			GameLoop.Score +=  ((multiplier + ((multiplier-1)*2))*100);
			GameLoop.movingScore = new MovingScore(b.posX, b.posY, R.drawable.bonus);
		}
		else
		{
			// A red block is swapped in place for its yellow twin in both lists, so a red block
			// takes two hits.
			if (b.blockType == Block.Type.Red)
			{
				b.yellow.MoveToMatrix(b.posX, b.posY, b.mMVPMatrix);
				b.yellow.smear.MoveToMatrix(b.smear.posX, b.smear.posY, b.smear.mMVPMatrix);
				b = b.yellow;
				GameLoop.blockB.blockList[i] = b;
				GameLoop.collidables.set(i+2, b);
			}
			else
			{
				b.AddBlockHealRange();
				b.health = 0;
				b.justDied = true;
				b.alive = false;
			}
			SoundPlayer.hitBlock.start();
		}
		
		// Overlap depth on each side; the strictly smallest picks the axis to reverse, and a tie
		// reverses neither.
		float b_collision = b.bottom - top;
		float t_collision = bottom - b.top;
		float l_collision = right - b.left;
		float r_collision = b.right - left;
		
		if(t_collision < b_collision && t_collision < l_collision && t_collision < r_collision)
		{
			ySpeed = -ySpeed;
		}
		
		else if(b_collision < t_collision && b_collision < l_collision && b_collision < r_collision)
		{
			ySpeed = -ySpeed;
		}

		if(l_collision < r_collision && l_collision < t_collision && l_collision < b_collision)
		{
			xSpeed = -xSpeed;
		}
			
		else if(r_collision < l_collision && r_collision < t_collision && r_collision < b_collision)
		{
			xSpeed = -xSpeed;
		}
	}
	
	private void PaddleRebound(float pPaddleHeight, float pPaddlePos, float pPaddlePosX, float pPaddleWidth)
	{
		// Offset of the ball's centre from the paddle's centre, scaled to speed and then held
		// between 0.1 and 0.9 of speed. At speed 15 the size of ySpeed stays between 1.5 and 13.5.
		float ydist = (posY - pPaddlePos - (pPaddleHeight/2.0f) + (height/2.0f));
		ySpeed = ((ydist/(pPaddleHeight/2.0f)) * speed); 
		float ajust = speed/10.0f;
		
		//Limit Ball.Y speed
		if(ySpeed > 9*ajust)
		{
			ySpeed = 9*ajust;
		}
		else if((ySpeed >= 0) && ySpeed < 1*ajust )
		{
			ySpeed = 1*ajust;
		}
		else if(ySpeed < -9*ajust)
		{
			ySpeed = -9*ajust;
		}
		else if(ySpeed < 0 && ySpeed > -1*ajust)
		{
			ySpeed = -1*ajust;
		}
		
		if(xSpeed < 0) //bounce other way
		{
			this.posX = pPaddlePosX+pPaddleWidth;
			// Takes the horizontal part from speed so the total speed is kept; the clamp keeps the
			// root positive.
			xSpeed = FloatMath.sqrt((speed*speed) - (ySpeed*ySpeed));
		}
		else
		{
			this.posX = pPaddlePosX - this.width;
			xSpeed = FloatMath.sqrt((speed*speed) - (ySpeed*ySpeed));
			xSpeed = -xSpeed;
		}
		bounceNo = 0;
		bonusBounceCount = 0;
	}
}
