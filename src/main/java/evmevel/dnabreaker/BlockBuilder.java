package evmevel.dnabreaker;

import java.util.Random;

public class BlockBuilder {

	/**
	 * 200 slots hold 8 rows of 25. LoadBlocks writes one slot per input char, so more than 200
	 * chars overflow the array.
	 */
	Block[] blockList = new Block[200];
	int blockCount;
	
	/**
	 * Loads the level based on data from android system 
	 * @param level - data provided as char array
	 * @param mainmenu - true when loading for the main menu
	 */
	public void LoadBlocks(char[] level, boolean mainmenu)
	{
		blockCount = 0;
		Random rnd = new Random();
		float xPos = 256.0f;
	    float yPos = 0;
	    int rowCount = 0;
	    int totalCount = 0;
		// Every char uses a grid slot. Unknown chars leave a null gap, so later blocks keep their
		// positions.
		for(int i : level)
		{
			Block newBlock = null;
			
	        if (i == 'b')
	        {
	        	// The jitter spans -5..+4 in x.
	        	newBlock = new Block(xPos + rnd.nextInt(10) - 5 , yPos + 1 , GameLoop.BLUE_DNA, Block.Type.Blue, totalCount,rowCount,GameLoop.BLUE_DNA_BITMAP,mainmenu); //Blue DNA with no health 
	        }
	        else if (i == 'y')
	        {
	        	newBlock = new Block(xPos + rnd.nextInt(10) - 5 , yPos + 5 , GameLoop.YELLOW_DNA, Block.Type.Yellow,totalCount,rowCount,GameLoop.YELLOW_DNA_BITMAP,mainmenu); //Yellow DNA with no health
	        }
	        else if (i == 'r')
	        {       
	            newBlock = new Block(xPos + rnd.nextInt(10) - 5 , yPos + 5 , GameLoop.RED_DNA,Block.Type.Red,totalCount,rowCount,GameLoop.RED_DNA_BITMAP,mainmenu); //red dna with no health
	        }
	        
	        blockList[totalCount] = newBlock;
	        totalCount++;
	        xPos+= 30.4f;
			
			// 25 columns per row: 256 + 24 * 30.4 = 985.6 fits, while the next position, 1016,
			// wraps.
			if((xPos) > 1008.0f)
			{
				xPos = 256.0f;
				rowCount++;
				yPos = (rowCount * 100.0f);
			}
			// blockCount counts real blocks only, while totalCount also counts gaps.
			if (newBlock == null)
				continue;
			else
				blockCount++;
		}
	}
	
	/**
	 * Kills an entire row
	 */
	public void KillRow(int row)
	{
		// row must be 0..7 to stay inside the 200 slots.
		int start = row * 25;
		int i = start;
		int end = start + 24;
		for(i=start; i<=end; i++)
		{
			if(blockList[i] == null)
				continue;
			else if (blockList[i].alive)
			{
				GameLoop.Score +=  (100.0f* (Ball.multiplier + ((Ball.multiplier-1)*2)));
				blockList[i].AddBlockHealRange();
				blockList[i].health = 0;
				blockList[i].justDied = true;
				blockList[i].alive = false;
				GameLoop.UpdateScore();
			}
		}
		SoundPlayer.bigHit.start();
	}
}
