package evmevel.dnabreaker;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Block extends Sprite
{
	Sprite smear;
	public boolean hitable = true;
	
	float alphaSpeed = 0.01f;
	float alphaSmearSpeed = 0.01f;
	boolean alive;
	public int blockNo = 0;
	public int Row = 0;
	int health = 0;
	public boolean revive = false;
	int respawn = 0;
	public boolean justDied = false;
	private boolean fadingToVirus = false;
	public List<Integer> nearbyblocks = new ArrayList<Integer>();
	public Block[] smearrangesprite = new Block[4];
	private Integer[] smearrange = new Integer[4];
	static Random rnd = new Random();
	private int mVirusTextureHandle = 0;
	public int mDNATextureHandle = 0;
	Block yellow; 
	
	enum Type
	{
		Blue,
		Yellow,
		Red
	}
	public Type blockType;

	/**
	 * Default constructor for List Management, with pre-existing bitmap
	 * @param iX X position
	 * @param iY Y Position
	 * @param texture texture handle from LoadTexture
	 * @param t type of block
	 * @param pos index of the block in the block list
	 * @param row row of the block
	 * @param bitmap pre-existing bitmap
	 * @param mainmenu true when the block is built for the main menu
	 */
	public Block (float iX, float iY,int texture, Block.Type t, int pos, int row, Bitmap bitmap, boolean mainmenu)
	{	
		super(iX,iY,texture,bitmap);
		mDNATextureHandle = mTextureDataHandle;
		float leftmove;
		alive = true;
		blockType = t;
		smear = null;
		blockNo = pos;
		Row = row;
		
		if (t == Block.Type.Blue)
		{
			// A random starting alpha puts blue blocks out of phase. Blue blocks are only hitable
			// while alpha is above 0.35.
			alpha = rnd.nextFloat(); //Randomise alpha for blue block to allow staggered effect
			leftmove = 96;
			smear = new Sprite(iX-leftmove, iY + 9.0f ,GameLoop.SMEAR_DNA, GameLoop.SMEAR_DNA_BITMAP);
		}
		else
		{
			leftmove = 96;
			smear = new Sprite(iX-leftmove, iY + 3.0f ,GameLoop.SMEAR_DNA, GameLoop.SMEAR_VIRUS_BITMAP);	
			// Red blocks carry a yellow replacement built off-screen at (-100, -100), which Ball
			// swaps in on a hit.
			if (t == Block.Type.Red)
				yellow = new Block(-100,-100,GameLoop.YELLOW_DNA,Block.Type.Yellow,blockNo,Row, GameLoop.YELLOW_DNA_BITMAP, mainmenu);
		}		
		if (mainmenu)
			return;
		
		//If not main menu, continue
		nearbyblocks.add(pos-27);
		nearbyblocks.add(pos-23);
		nearbyblocks.add(pos-26);
		nearbyblocks.add(pos-25);
		nearbyblocks.add(pos-24);
		nearbyblocks.add(pos-1);
		nearbyblocks.add(pos-2);
		nearbyblocks.add(pos-3);
		nearbyblocks.add(pos-4);
		nearbyblocks.add(pos+1);
		nearbyblocks.add(pos+2);
		nearbyblocks.add(pos+3);
		nearbyblocks.add(pos+4);
		nearbyblocks.add(pos+24);
		nearbyblocks.add(pos+25);
		nearbyblocks.add(pos+26);
		nearbyblocks.add(pos+23);
		nearbyblocks.add(pos+27);
		
		List<Integer> temp = new ArrayList<Integer>();
		int i = 0;
		// 18 is the number of candidates added above.
		for(i=0; i<18; i++)
		{
			if (nearbyblocks.get(i) < 0)
				temp.add(nearbyblocks.get(i));
			else if (nearbyblocks.get(i) >= 200)
				temp.add(nearbyblocks.get(i));			
		}
		nearbyblocks.removeAll(temp);
		
		// These are the same-row heal candidates, two slots each side. -1 marks an index outside
		// the list.
		smearrange[0] = pos-2;
		smearrange[1] = pos-1;
		smearrange[2] = pos+1;
		smearrange[3] = pos+2;
		//add blocks left,right for smear scan to check
		temp.clear();
		for(i=0; i<4; i++)
		{
			if (smearrange[i] < 0)
				smearrange[i] = -1;
			else if (smearrange[i] >= 200)
				smearrange[i] = -1;			
		}
		
		if (blockType == Type.Blue)
		{
			mVirusTextureHandle = GameLoop.BLUE_VIRUS;
		}
		else if (blockType == Type.Red)
		{
			mVirusTextureHandle = GameLoop.RED_VIRUS;
		}
		else
		{
			mVirusTextureHandle = GameLoop.YELLOW_VIRUS;
		}
	}
	
	/**
	 * Sets blocks to be Alive, Used after block has healed up
	 */
	public void SetAlive()
	{
		// A block revives at most twice. After that it stays dead.
		if(respawn >= 2)
		{
			revive = false;
			health = 0;
			return;
		}
		alive = true;
		justDied = false;
		revive = false;
		health = 0;
		hitable = true;
		ReloadTexture();
		this.alpha = 1.0f;
		smear.alpha = 1.0f;
		smear.mTextureDataHandle = GameLoop.SMEAR_DNA;
		respawn++;		
	}
	
	public void Update()
	{
		if (!alive)
		{
			if(respawn >= 2)
			{
				return;
			}
							
			// Health rises by at most one per frame, and only while a neighbour in the heal range
			// is alive. Revival needs more than 1850 such frames.
			for (int i = 0; i < smearrangesprite.length; i++)
			{
				if (smearrangesprite[i] != null)
				{
					if (smearrangesprite[i].alive)
					{
						health++;
						break;
					}
				}
			}
			if (health > 1850)
				revive = true;

			if(fadingToVirus)
			{
				// Starting from 1.0, the texture switches after four frames at 0.0. It then fades
				// back in at 0.02 per frame, about 50 frames.
				alpha -=0.25f;
				if (alpha < 0.25f)
				{
					mTextureDataHandle = mVirusTextureHandle;
					fadingToVirus = false;
				}
				return;
			}
			
			if (alpha < 1.0f)
				alpha += 0.02f;
		}
			
		else if (blockType == Type.Blue)
		{
			// Reverses at the 0..1 bounds. At 0.01 per step each half-pulse takes about 100
			// frames.
			if(alpha >= 1 || alpha <= 0)
				alphaSpeed = -alphaSpeed;
			alpha += alphaSpeed;
			if (alpha > 0.35)
				hitable = true;
			else
				hitable = false;			
		}		
	}
	
	/**
	 * Reloads the Texture from handle to it matches texture handle.
	 */
	public void ReloadTexture()
	{
		mTextureDataHandle = mDNATextureHandle;
	}
	
	/**
	 * Causes Smear texture to fade into Virus texture
	 */
	public void LoadVirusTexture()
	{
		{
			smear.alpha = smear.alpha/2.5f;
			smear.mTextureDataHandle = GameLoop.SMEAR_VIRUS;
			fadingToVirus = true;
		}
	}
	
	/**
	 * Kills the nearby blocks of the current block
	 */
	public void KillRadius()
	{			
		for (int i : nearbyblocks)
		{
			// Adds score for each alive neighbour without calling UpdateScore.
			if (GameLoop.blockB.blockList[i] == null)
				continue;
			else if (GameLoop.blockB.blockList[i].alive)
			{
				GameLoop.blockB.blockList[i].alive = false;
				GameLoop.blockB.blockList[i].justDied = true;
				GameLoop.blockB.blockList[i].health = 0;
				GameLoop.blockB.blockList[i].AddBlockHealRange();
				GameLoop.Score +=  (100.0f* (Ball.multiplier + ((Ball.multiplier-1)*2)));
			}
		}
	}
	
	/**
	 * Adds the healing range of the Dna blocks on screen
	 */
	public void AddBlockHealRange()
	{		
		for (int x = 0; x < 4; x++)
		{
			smearrangesprite[x] = null;
			if (smearrange[x] == -1)
				continue;
			else if (GameLoop.blockB.blockList[smearrange[x]] == null)
				continue;
			else if (GameLoop.blockB.blockList[smearrange[x]].Row != Row)
				continue;
			else
				smearrangesprite[x] = GameLoop.blockB.blockList[smearrange[x]];
		}
	}
	
	/**
	 * Delete Block
	 */
	public void delete()
	{
		alive = false;
	}
	
	/**
	 * Draws block only, does Not update the block
	 * @param first true for the first block drawn in a run that shares its texture
	 */
	public void Draw(boolean first)
	{
		super.DrawNoChange(first);		
	}
}
