package com.ralnoro.graphics.util.gtk.gl;

import com.ralnoro.graphics.util.SASLinePatterns;
import com.ralnoro.graphics.util.gl.Channel;
import com.ralnoro.graphics.util.gtk.ABuildAction;
import com.ralnoro.graphics.util.gtk.ARangeAttrMap;
import com.ralnoro.graphics.util.gtk.MissingValueException;

import java.awt.Color;

/**
 *
 * Title: RangeAttrMap.java
 * Description:
 *      RangeAttrMaps define a set line
 *      and error bars or ranges for an
 *      N dimensional domain. Their
 *      rendered using an openGL drawing tool.
 */

public class RangeAttrMap extends ARangeAttrMap
{
	public RangeAttrMap()
	{
		super(new Transform());
	}
	
	/**
	 *      -- Render this RangeAttrMap onto the
	 *      channel of the given build action.
	 * @param buildAction
	 * @see BuildAction
	 * @see ARangeAttrMap
	 * @see ABuildAction
	 */
	@Override
	public void render(ABuildAction buildAction)
	throws MissingValueException
	{
		// -------------------------------------------
		//  Cast build action...
		// -------------------------------------------
		BuildAction rangeBuildAction = BuildAction.castBuildAction(buildAction);
		int index = rangeBuildAction.getValueIndex();
		Channel channel = rangeBuildAction.getChannel();
		
		// These defaults stay in place when the line is disabled. A pattern of -1 means no
		// stippling.
		Color edgeColor = null;
		int edgeWidth = 0;
		int edgePattern = -1;
		
		// -------------------------------------------
		//  ALWAYS
		// -------------------------------------------
		Color faceColor = color.getValue(index);
		boolean lineEnabled = lineOn.getValue(index);

		// ------------------------------------------
		//  ONLY IF LINE ENABLED
		// ------------------------------------------
		if(lineEnabled)
		{
			edgeColor = lineColor.getValue(index);
			edgeWidth = lineWidth.getValue(index);
			edgePattern = linePattern.getValue(index);
        }

		boolean fillEnabled = fillOn.getValue(index);

		// ------------------------------------------
		//  DRAWING
		// ------------------------------------------
		channel.glPushAttrib(0);

		if(lineEnabled)
		{
			channel.glEdgeColor(edgeColor);
			channel.glLineWidth(edgeWidth);

			if(edgePattern >=0)
			{
				// enable line stippling
				channel.glEnable(6);

				channel.glLineStipple(
					SASLinePatterns.getStippleFactor(edgePattern),
					SASLinePatterns.getStipplePattern(edgePattern)
				);
			}
		}

		channel.glPolygonMode(3);

		// Draw asymetric error bar
		if(direction == DIRECTION_BOTH)
		{
			// Get all transform objects (They should already be transformed for us...
			if(fillEnabled)
			{
				double hlx = horizontalLowerX.getValue(index);
				double hly = horizontalLowerY.getValue(index);
				double hux = horizontalUpperX.getValue(index);
				double huy = horizontalUpperY.getValue(index);
				double vlx = verticalLowerX.getValue(index);
				double vly = verticalLowerY.getValue(index);
				double vux = verticalUpperX.getValue(index);
				double vuy = verticalUpperY.getValue(index);

				// -------------------------------------------------
				//  WINDING REQUIREMENTS FOR POLYGONS!:
				//            vux,vuy " --  " hux,huy
				//           /            ^
				//  vlx,vly /            |
				//          |            |
				//          V            |
				//     hlx,hly ------ "
				// -------------------------------------------------

				// Order the lower/upper pairs so the lower value comes first
				if(huy < hly)
				{
					double tmp = hly;
					hly = huy;
					huy = tmp;
				}

				// Only the X values of the vertical pair are ordered. Their Y values keep their
				// original order.
				if(vux < vlx)
				{
					double tmp = vlx;
					vlx = vux;
					vux = tmp;
				}

				// dy and dx compare the horizontal lower point with the vertical lower point. For
				// example, hlx=0, hly=5, vlx=3 and vly=2 give dy=3 and dx=3. With the same signs,
				// nothing is swapped.
				double dy = (hly-vly);
				double dx = (vlx-hlx);

				// Correct for rounding irregularities that cause
				// error bars to "flip" when they really shouldn't.
				if(Math.abs(dy) < .00000001)
					dy = 0;
                                        
				// Differences under 1e-8 are set to zero, so the sign test below counts them as
				// non-negative.
				if(Math.abs(dx) < .00000001)
					dx = 0;

				// If dx and dy disagree in sign, swap the horizontal
				// Y values so the polygon keeps its winding.
				if((dx < 0 && dy >= 0) || (dy < 0 && dx >= 0))
				{
					// This runs after the ordering swap above, so hly ends up holding the larger
					// value. With vlx=-3 in the earlier example, dx=-3 and dy=3, and this swap
					// happens.
					double tmp = hly;
					hly = huy;
					huy = tmp;
				}

				channel.glColor(faceColor);
				// polygon
				channel.glBegin(2);
				// The six vertices trace the outline in the winding shown above. The points (vux,
				// huy) and (vlx, hly) are the corners where the two bars join.
				channel.glVertex(hux, huy);
				channel.glVertex(vux, huy);
				channel.glVertex(vux, vuy);
				channel.glVertex(vlx, vly);
				channel.glVertex(vlx, hly);
				channel.glVertex(hlx, hly);
				channel.glEnd();
			}

			if(lineEnabled)
			{
				// The values are read again here, so the line ignores the swaps made for the fill
				// and uses the unordered values.
				double hlx = horizontalLowerX.getValue(index);
				double hly = horizontalLowerY.getValue(index);
				double hux = horizontalUpperX.getValue(index);
				double huy = horizontalUpperY.getValue(index);
				double vlx = verticalLowerX.getValue(index);
				double vly = verticalLowerY.getValue(index);
				double vux = verticalUpperX.getValue(index);
				double vuy = verticalUpperY.getValue(index);

				channel.glColor(edgeColor);
				// line strip
				channel.glBegin(1);

				channel.glVertex(hlx, hly); // << START

				channel.glVertex(vlx, hly); // << 90 Degree Bend

				channel.glVertex(vlx, vly); // << END
				channel.glEnd();

			}


		}
		// Draw horizontal bar
		else if(direction == DIRECTION_HORIZONTAL)
		{
			double hlx = horizontalLowerX.getValue(index);
			double hly = horizontalLowerY.getValue(index);
			double hux = horizontalUpperX.getValue(index);
			double huy = horizontalUpperY.getValue(index);
			double depthValue = depth.getValue(index);

			if(fillEnabled)
			{
				channel.glColor(faceColor);
				// polygon
				channel.glBegin(2);

				channel.glVertex(hux, huy);
				// The bar extends along X by the depth. For example, hux=2 with depth 0.5 puts
				// this vertex at x=2.5.
				channel.glVertex(hux+depthValue, huy);
				channel.glVertex(hux+depthValue, hly);
				channel.glVertex(hlx, hly);

				channel.glEnd();

			}

			if(lineEnabled)
			{
				channel.glColor(edgeColor);
				// line strip
				channel.glBegin(1);

				channel.glVertex(hlx, hly); // << START

				channel.glVertex(hlx+depthValue, hly); // << END

				channel.glEnd();

			}

		}
		// Draw vertical bar
		else if(direction == DIRECTION_VERTICAL)
		{
			double vlx = verticalLowerX.getValue(index);
			double vly = verticalLowerY.getValue(index);
			double vux = verticalUpperX.getValue(index);
			double vuy = verticalUpperY.getValue(index);
			double depthValue = depth.getValue(index);

			if(fillEnabled)
			{
				channel.glColor(faceColor);
				// polygon
				channel.glBegin(2);

				channel.glVertex(vlx, vly);
				// The bar extends along Y by the depth instead of X.
				channel.glVertex(vlx, vly+depthValue);
				channel.glVertex(vux, vuy+depthValue);
				channel.glVertex(vux, vuy);

				channel.glEnd();

			}

			if(lineEnabled)
			{
				channel.glColor(edgeColor);
				// line strip
				channel.glBegin(1);

				channel.glVertex(vlx, vly); // << START
				channel.glVertex(vlx, vly+depthValue); // << END

				channel.glEnd();

			}

		}

		// ------------------------------------------
		//  RETURN STATE TO DEFAULTS
		// ------------------------------------------
		channel.glLineWidth(1f);
		// disable line stippling
		channel.glDisable(6);

		// Line width and stippling were reset just above on every path, including when the line is
		// disabled or the direction matches none of the three cases.
		channel.glPopAttrib();
    }

}
