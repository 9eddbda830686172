package evmevel.dnabreaker;

/**
 * Levels and level changes. Level 0 is the main menu's backdrop, and levels 1 to 20 are the
 * game's. After each load, GameLoop appends the level's 200 block slots to collidables.
 */
public class LevelHandler
{
	static int CurrentLevel = 0;

	/**
	 * One layout a level, 8 rows of 25: b blue, y yellow, r red, and any other char a gap. Every
	 * layout keeps a gap, where the green block can appear.
	 */
	static char[][] levels = {
		// 0: the main menu
		("bbb...rrr...yyy...bbb...r" +
		 "y...rrb...yyr...bby...rrb" +
		 "..rbb...yrr...byy...rbb.." +
		 "bbb...rrr...yyy...bbb...r" +
		 "y...rrb...yyr...bby...rrb" +
		 "..rbb...yrr...byy...rbb.." +
		 "bbb...rrr...yyy...bbb...r" +
		 "y...rrb...yyr...bby...rrb").toCharArray(),
		// Level 1
		("........................." +
		 "........................." +
		 "yyy.yry.yyy.yyy.yyy.yyy.y" +
		 "yyy.yyy.yyy.yyy.ryy.yyy.y" +
		 "yyy.yyy.yyy.yyy.yyy.yyy.y" +
		 "........................." +
		 "........................." +
		 ".........................").toCharArray(),
		// Level 2
		("........................." +
		 "........................." +
		 "y.y.y.y.r.y.y.y.y.y.y.y.y" +
		 ".y.y.y.y.y.y.y.y.y.r.y.y." +
		 "y.y.y.y.y.r.y.y.y.y.y.y.y" +
		 "........................." +
		 "........................." +
		 ".........................").toCharArray(),
		// Level 3
		("........................." +
		 "........................." +
		 "........yyyrbyyyy........" +
		 ".....yyyyryyyyyyryyy....." +
		 ".....yyryyyyyrbyyyyy....." +
		 "........yyyryyyyy........" +
		 "........................." +
		 ".........................").toCharArray(),
		// Level 4
		("........................." +
		 "........................." +
		 "yrbyy.yyrby.yyrry.yyyrb.y" +
		 "........................." +
		 "yyyrb.yyyyr.yyyyr.yyyyy.b" +
		 "yrbyy.yrryy.yyrby.yyyrb.y" +
		 "........................." +
		 ".........................").toCharArray(),
		// Level 5
		("........................." +
		 "rby.yyr.byy.yrr.yyy.rby.y" +
		 "yyy.rrb.yyy.byy.yrr.yyy.r" +
		 "yyr.yyy.rrb.yyy.rby.yyr.y" +
		 "rby.yyr.byy.yrb.yyy.rby.y" +
		 "yyy.rby.yyr.byy.yrr.yyy.r" +
		 "........................." +
		 ".........................").toCharArray(),
		// Level 6
		("........................." +
		 ".y.r.b.y.r.b.y.y.r.y.y.r." +
		 "r.b.y.y.r.y.y.r.b.y.r.b.y" +
		 ".y.y.r.b.y.r.b.y.y.r.y.y." +
		 "y.r.b.y.y.r.y.y.r.b.y.r.b" +
		 ".r.y.y.r.b.y.r.b.y.y.r.y." +
		 "........................." +
		 ".........................").toCharArray(),
		// Level 7
		("........................." +
		 ".........byyrrrb........." +
		 "......byyyrrbbyyyrr......" +
		 "...bbyyyrrbbyyrrrbyyyr..." +
		 "...yyrrrbyyyrrbbyyyrrb..." +
		 "......byyyrrbbyyrrr......" +
		 ".........rbyyyrr........." +
		 ".........................").toCharArray(),
		// Level 8
		("........................." +
		 "yyrrr.byyrr.byyrr.bbyyr.r" +
		 "rrbby.rrrbb.yrrrb.yyrrb.y" +
		 "........................." +
		 "yyrrb.yyrrr.byyrr.bbyyr.b" +
		 "rrbby.rrrbb.yrrbb.yrrrb.y" +
		 "bbyyr.bbyyr.rbbyy.rrbby.r" +
		 ".........................").toCharArray(),
		// Level 9
		("yrr.bby.rrb.byr.rbb.yrr.b" +
		 "rbb.yrr.bby.rrr.byr.rbb.y" +
		 "byy.rrb.yrr.bbb.rrr.byy.r" +
		 "rrr.bby.rrb.yyr.rbb.rrr.b" +
		 "rbb.yrr.bby.rrb.byr.rbb.y" +
		 "byr.rbb.yrr.bby.rrr.byr.r" +
		 "rrr.byy.rrb.yrr.bbb.rrr.b" +
		 ".........................").toCharArray(),
		// Level 10
		("b.b.r.r.b.r.r.b.y.r.b.b.r" +
		 ".r.r.b.y.r.b.b.r.r.b.r.r." +
		 "r.b.b.r.r.b.r.r.b.y.r.b.b" +
		 ".b.r.r.b.y.r.b.b.r.r.b.r." +
		 "y.r.b.b.r.r.b.r.r.b.y.r.b" +
		 ".r.b.r.r.b.y.r.b.b.r.r.b." +
		 "b.y.r.b.b.r.r.b.r.r.b.y.r" +
		 ".........................").toCharArray(),
		// Level 11
		("..........bbbrr.........." +
		 ".......rbbyrrrrbby......." +
		 "....rrbbyrrrbbbrrrrbb...." +
		 ".rrbbbrrrrbbyrrrrbbyrrrb." +
		 ".bbyrrrrbbyrrrbbbrrrrbby." +
		 "....rbbbrrrrbbyrrrrbb...." +
		 ".......rrrbbyrrrbb......." +
		 "..........rrrrb..........").toCharArray(),
		// Level 12
		("bbbrr.rbbyr.rrbbr.rrbbb.r" +
		 "yrrrr.brrrr.bbrrr.bbyrr.r" +
		 "rrbbb.rrrbb.rrrrb.rrrrb.b" +
		 "........................." +
		 "rrrrb.brrrr.byrrr.bbrrr.b" +
		 "rrbby.rrrbb.rrrbb.rrrrb.y" +
		 "bbrrr.bbbrr.rbbyr.rrbbr.r" +
		 ".........................").toCharArray(),
		// Level 13
		("rrr.bbr.rrb.yrr.rbb.rrr.b" +
		 "rbb.rrr.bbr.rrb.brr.rbb.r" +
		 "brr.rbb.rrr.bby.rrr.brr.r" +
		 "rrr.byr.rrb.rrr.bbb.rrr.b" +
		 "rbb.rrr.bbr.rrb.yrr.rbb.r" +
		 "brr.rbb.rrr.bbr.rrb.brr.r" +
		 "rrr.brr.rbb.rrr.bby.rrr.b" +
		 "bbb.rrr.byr.rrb.rrr.bbb.r").toCharArray(),
		// Level 14
		("bbrrr.bbbrr.rbbyr.rrbbr.r" +
		 "rr.rbbyr.rrbbr.rrbbb.rrrb" +
		 "rrbbr.rrbbb.rrrbb.rrrrb.r" +
		 "bb.rrrbb.rrrrb.rrrrb.brrr" +
		 "rrrrb.rrrrb.brrrr.byrrr.b" +
		 "rb.brrrr.byrrr.bbrrr.bbbr" +
		 "byrrr.bbrrr.bbbrr.rbbyr.r" +
		 "rr.bbbrr.rbbyr.rrbbr.rrbb").toCharArray(),
		// Level 15
		("........rbbbrrrrb........" +
		 ".....rrbbyrrrrbbrrrr....." +
		 "..rrrbbrrrrbbbrrrrbbyrr.." +
		 "rrbbbrrrrbbyrrrrbbrrrrbbb" +
		 "bbyrrrrbbrrrrbbbrrrrbbyrr" +
		 "..rrbbbrrrrbbyrrrrbbrrr.." +
		 ".....rrrrbbrrrrbbbrr....." +
		 "........brrrrbbyr........").toCharArray(),
		// Level 16
		("byrrrrbbrrrrbbbrrrrbbyrrr" +
		 "rrrbbbrrrrbbyrrrrbbrrrrbb" +
		 "rbbyrrrrbbrrrrbbbrrrrbbyr" +
		 "brrr.bbbr.rrbb.rrrr.brrr." +
		 "rrrbbyrrrrbbrrrrbbbrrrrbb" +
		 "rbbrrrrbbbrrrrbbyrrrrbbrr" +
		 "brrrrbbyrrrrbbrrrrbbbrrrr" +
		 "rrrb.rrrr.bbrr.rbby.rrrb.").toCharArray(),
		// Level 17
		("rrb.yrr.rbb.rrr.bbr.rrb.y" +
		 "bbr.rrb.brr.rbb.rrr.bbr.r" +
		 "rrr.bby.rrr.brr.rbb.rrr.b" +
		 "rrb.rrr.bbb.rrr.byr.rrb.r" +
		 "bbr.rrb.yrr.rbb.rrr.bbr.r" +
		 "rrr.bbr.rrb.brr.rbb.rrr.b" +
		 "rbb.rrr.bby.rrr.brr.rbb.r" +
		 "byr.rrb.rrr.bbb.rrr.byr.r").toCharArray(),
		// Level 18
		("brrrr.byrrr.bbrrr.bbbrr.r" +
		 "rr.bbrrr.bbbrr.rbbyr.rrbb" +
		 "bbbrr.rbbyr.rrbbr.rrbbb.r" +
		 "yr.rrbbr.rrbbb.rrrbb.rrrr" +
		 "rrbbb.rrrbb.rrrrb.rrrrb.b" +
		 "bb.rrrrb.rrrrb.brrrr.byrr" +
		 "rrrrb.brrrr.byrrr.bbrrr.b" +
		 "rr.byrrr.bbrrr.bbbrr.rbby").toCharArray(),
		// Level 19
		("......rrbbyrrrrbbrr......" +
		 "...rrrbbrrrrbbbrrrrbby..." +
		 "rrrbbbrrrrbbyrrrrbbrrrrbb" +
		 "rbbyrrrrbbrrrrbbbrrrrbbyr" +
		 "brrrrbbbrrrrbbyrrrrbbrrrr" +
		 "rrrbbyrrrrbbrrrrbbbrrrrbb" +
		 "...rrrrbbbrrrrbbyrrrrb..." +
		 "......byrrrrbbrrrrb......").toCharArray(),
		// Level 20
		("rrrrbbbrrrrbbyrrrrbbrrrrb" +
		 "rrbbyrrrrbbrrrrbbbrrrrbby" +
		 "bbrrrrbbbrrrrbbyrrrrbbrrr" +
		 "rrrr.byrr.rbbr.rrbb.rrrr." +
		 "rrbbrrrrbbbrrrrbbyrrrrbbr" +
		 "bbrrrrbbyrrrrbbrrrrbbbrrr" +
		 "rrrrbbrrrrbbbrrrrbbyrrrrb" +
		 "rbbb.rrrb.yrrr.bbrr.rbbb.").toCharArray()
	};

	private GameLoop game;

	public LevelHandler(GameLoop game)
	{
		this.game = game;
	}

	/**
	 * Starts a new game on level 1, at the speed of the chosen difficulty.
	 */
	public void LoadFirstLevel()
	{
		CurrentLevel = 1;
		game.ball.Reload();
		game.ball2.Reload();
		GameLoop.BallCount = 2;
		GameLoop.KillRow = -1;
		game.greenBlock.Reset();
		ClearLevel();
	}

	/**
	 * Goes on to the next level, after the last one to level 1 again, with the balls a step
	 * faster. Both balls come back.
	 */
	public void LoadNextLevel()
	{
		CurrentLevel = CurrentLevel % 20 + 1;
		// speed is static, so one upgrade serves both balls.
		game.ball.UpgradeSpeed();
		game.ball.Reset();
		game.ball2.Reset();
		GameLoop.BallCount = 2;
		ClearLevel();
	}

	public void LoadMenuLevel()
	{
		CurrentLevel = 0;
		ClearLevel();
	}

	/**
	 * Puts the paddles back and leaves collidables holding just them, at 0 and 1, so that block i
	 * lands at i + 2. The dead blocks drawn as viruses go with the old level.
	 */
	private void ClearLevel()
	{
		game.paddleLeft.Reset();
		game.paddleRight.Reset();
		GameLoop.collidables.clear();
		GameLoop.collidables.add(game.paddleLeft);
		GameLoop.collidables.add(game.paddleRight);
		synchronized (game.uncollidables)
		{
			game.uncollidables.clear();
		}
	}
}
