/*
 * Generates a local picture captcha: createBitmap draws a fresh random code on a 160x60 bitmap and
 * stores it, and getCode returns that stored code for checking user input. One shared instance
 * holds the code, so call createBitmap before getCode and compare against the most recent image.
 */
package com.yj.school.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 本地图片验证码：createBitmap 生成新的随机码并画在图片上，getCode 返回最近一次生成的码
 */
public class VerifyCode {

	private static final char[] CHARS = {
			'2', '3', '4', '5', '6', '7', '8', '9',
			'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N',
			'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
	};
	private static final int CODE_LENGTH = 4;
	private static final int WIDTH = 160;
	private static final int HEIGHT = 60;
	private static final int FONT_SIZE = 40;
	private static final int LINE_COUNT = 3;

	private static VerifyCode instance;

	private final Random random = new Random();
	private String code = "";

	public static synchronized VerifyCode getInstance() {
		if (instance == null) {
			instance = new VerifyCode();
		}
		return instance;
	}

	/**
	 * 生成新的验证码图片
	 */
	public Bitmap createBitmap() {
		code = createCode();
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(238, 238, 238));

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(FONT_SIZE);
		paint.setFakeBoldText(true);
		// step is 160/5 = 32. Each glyph's x is 16 + 32*i plus 0..15, and its baseline y is 30 +
		// 13 + (0..9) - 5, which is 38..47.
		int step = WIDTH / (CODE_LENGTH + 1);
		for (int i = 0; i < CODE_LENGTH; i++) {
			paint.setColor(randomDarkColor());
			float x = step / 2 + step * i + random.nextInt(step / 2);
			float y = HEIGHT / 2 + FONT_SIZE / 3 + random.nextInt(HEIGHT / 6) - HEIGHT / 12;
			// save and restore confine each rotation, -15..14 degrees about the glyph origin, to
			// that one glyph.
			canvas.save();
			canvas.rotate(random.nextInt(30) - 15, x, y);
			canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
			canvas.restore();
		}

		paint.setStrokeWidth(2);
		for (int i = 0; i < LINE_COUNT; i++) {
			paint.setColor(randomDarkColor());
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
					random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	/**
	 * 最近一次生成的验证码，未生成时为空字符串
	 */
	public String getCode() {
		return code;
	}

	private String createCode() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++) {
			sb.append(CHARS[random.nextInt(CHARS.length)]);
		}
		return sb.toString();
	}

	private int randomDarkColor() {
		// Channels stay below 150, so the text and lines contrast with the 238 grey background.
		return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
	}
}
