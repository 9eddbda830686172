package evmevel.dnabreaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One textured quad. Positions and sizes are fractions of the screen (0..1), while the
 * constructors take the 1280x800 design space unless told otherwise.
 */
public class Sprite
{
	public float posX;
	public float posY;
	public float width;
	public float height;
	public float left;
	public float top;
	public float right;
	public float bottom;
	public float alpha = 1.0f;
	public int mTextureDataHandle;
	public float[] mMVPMatrix = new float[16];

	/**
	 * Built on the GL thread by LoadTexture, and again whenever a new GL context has lost it.
	 */
	public static int programS = 0;
	private static int mPositionHandle;
	private static int mMVPMatrixHandle;
	private static int mAlphaHandle;

	/**
	 * The unit square, which serves as both the vertex positions and the texture coordinates.
	 */
	private static final FloatBuffer quad = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	static
	{
		float[] corners = {0, 0, 0, 1, 1, 0, 1, 1};
		for (int i = 0; i < corners.length; i++)
			quad.put(i, corners[i]);
	}

	private static final String vertexShaderCode =
			"uniform mat4 uMVPMatrix;" +
			"attribute vec2 aPosition;" +
			"varying vec2 vTexCoord;" +
			"void main() {" +
			"  vTexCoord = aPosition;" +
			"  gl_Position = uMVPMatrix * vec4(aPosition, 0.0, 1.0);" +
			"}";

	private static final String fragmentShaderCode =
			"precision mediump float;" +
			"uniform sampler2D uTexture;" +
			"uniform float uAlpha;" +
			"varying vec2 vTexCoord;" +
			"void main() {" +
			"  gl_FragColor = texture2D(uTexture, vTexCoord) * uAlpha;" +
			"}";

	/**
	 * Loads its own texture, at a position in the 1280x800 design space.
	 * @param iX X position
	 * @param iY Y Position
	 * @param iPathName Int value of sprites resource file.
	 */
	public Sprite(float iX, float iY, int iPathName)
	{
		this(iX, iY, iPathName, true);
	}

	/**
	 * Loads its own texture.
	 * @param designSpace false when iX and iY are already fractions of the screen
	 */
	public Sprite(float iX, float iY, int iPathName, boolean designSpace)
	{
		this(iX, iY, LoadTexture(iPathName), BitmapFactory.decodeResource(GameLoop.CONTEXT.getResources(), iPathName), designSpace);
	}

	/**
	 * Shares a texture that is already loaded, at a position in the 1280x800 design space.
	 * @param texture texture handle from LoadTexture
	 * @param bitmap the texture's bitmap, read only for its size
	 */
	public Sprite(float iX, float iY, int texture, Bitmap bitmap)
	{
		this(iX, iY, texture, bitmap, true);
	}

	private Sprite(float iX, float iY, int texture, Bitmap bitmap, boolean designSpace)
	{
		mTextureDataHandle = texture;
		// The bitmap's pixels are design pixels, so a 1280 wide bitmap spans the screen.
		width = bitmap.getWidth() / (GameLoop.width / GameLoop.ScaleX);
		height = bitmap.getHeight() / (GameLoop.height / GameLoop.ScaleY);
		if (designSpace)
			MoveTo(iX / (GameLoop.width / GameLoop.ScaleX), iY / (GameLoop.height / GameLoop.ScaleY));
		else
			MoveTo(iX, iY);
	}

	/**
	 * Uploads a drawable as a GL texture. Runs on the GL thread.
	 * @return the texture handle
	 */
	public static int LoadTexture(int resourceId)
	{
		if (!GLES20.glIsProgram(programS))
			programS = BuildProgram();
		final int[] textureHandle = new int[1];
		GLES20.glGenTextures(1, textureHandle, 0);
		Bitmap bitmap = BitmapFactory.decodeResource(GameLoop.CONTEXT.getResources(), resourceId);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		return textureHandle[0];
	}

	private static int BuildProgram()
	{
		int program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, LoadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode));
		GLES20.glAttachShader(program, LoadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode));
		GLES20.glLinkProgram(program);
		mPositionHandle = GLES20.glGetAttribLocation(program, "aPosition");
		mMVPMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
		mAlphaHandle = GLES20.glGetUniformLocation(program, "uAlpha");
		return program;
	}

	private static int LoadShader(int type, String code)
	{
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, code);
		GLES20.glCompileShader(shader);
		return shader;
	}

	/**
	 * Moves the top left corner to x, y (fractions of the screen) and rebuilds the matrix, which
	 * maps the unit square onto the sprite with y pointing down.
	 */
	public void MoveTo(float x, float y)
	{
		Matrix.orthoM(mMVPMatrix, 0, 0, 1, 1, 0, -1, 1);
		Matrix.translateM(mMVPMatrix, 0, x, y, 0);
		Matrix.scaleM(mMVPMatrix, 0, width, height, 1);
		MoveToMatrix(x, y, mMVPMatrix);
	}

	/**
	 * Moves to x, y and takes over a matrix already computed for that place.
	 */
	public void MoveToMatrix(float x, float y, float[] matrix)
	{
		posX = x;
		posY = y;
		left = x;
		top = y;
		right = x + width;
		bottom = y + height;
		mMVPMatrix = matrix;
	}

	/**
	 * Follows a dragging finger vertically, centred on it. The sprite keeps its side, so x is not
	 * used.
	 */
	public void MoveToDrag(float x, float y)
	{
		MoveTo(posX, y - height / 2);
	}

	public void Draw()
	{
		DrawNoChange(true);
	}

	/**
	 * Draws a sprite of a run that shares one texture. Only the first of the run binds the
	 * program, the quad and the texture.
	 */
	public void DrawNoChange(boolean first)
	{
		if (first)
		{
			GLES20.glUseProgram(programS);
			GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 0, quad);
			GLES20.glEnableVertexAttribArray(mPositionHandle);
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandle);
		}
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
		GLES20.glUniform1f(mAlphaHandle, alpha);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}
}
