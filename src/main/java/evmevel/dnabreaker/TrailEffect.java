package evmevel.dnabreaker;

public class TrailEffect {
	Sprite [] trailSprites = new Sprite[4]; 
	Sprite temp;
	float [] tempMatrix;
	float tempX;
	float tempY;
	boolean first;
	
	public TrailEffect() {
		// Alpha halves before each use, so the four sprites get 0.35, 0.175, 0.0875 and 0.04375,
		// fading with distance from the ball.
		float alpha = 0.7f;
		for(int i = 0; i < 4; ++i) {
			Sprite t = new Sprite(-100, -100, R.drawable.ball);
			alpha /= 2;
			t.alpha = alpha;
			 trailSprites[i] = t;
		}
		temp = new Sprite(GameLoop.width/GameLoop.ScaleX, GameLoop.height/GameLoop.ScaleY, R.drawable.ball);
	}
	public void Reset() {
		for(Sprite t : trailSprites) {
			t.MoveTo(-100, -100);
		}
	}
	public void Update(Ball ball) {
		// Seeds the chain with a point half of one scaled speed step ahead of the ball.
		temp.MoveTo(ball.posX+ball.xSpeed/ball.xSpeedScale/2, ball.posY+ball.ySpeed/ball.ySpeedScale/2);
		// Shift each trail sprite to the previous position, passing its old position and matrix down the chain
		for(int i = 0; i < 4; ++i) {
			tempX = trailSprites[i].posX;
			tempY = trailSprites[i].posY;
			tempMatrix = trailSprites[i].mMVPMatrix;
			trailSprites[i].MoveToMatrix(temp.posX, temp.posY, temp.mMVPMatrix);
			// The displaced position and matrix ride in temp to the next sprite, so the last
			// sprite's old values are dropped.
			temp.posX = tempX;
			temp.posY = tempY;
			temp.mMVPMatrix = tempMatrix;
		}
		
	}
	public void Draw() {
		first = true;
		for(int i = 0; i < 4; ++i) {
			// Only the first sprite's call passes true.
			trailSprites[i].DrawNoChange(first);
			first = false;
		}
		
	}
}
