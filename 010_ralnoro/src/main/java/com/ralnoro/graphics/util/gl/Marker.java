/*
 * Draws one point marker at a single 3D vertex. setVertex stores the object-space position, and
 * render maps it to window coordinates in screen, handles pick and feedback passes, then paints a
 * built-in marker through Markers, a skinned marker through drawSkin, or an entry from the state's
 * custom marker list. drawSkin paints the marker into an off-screen image and stacks glow, bevel
 * and drop-shadow layers chosen by the skin type. getScreenCoords and pick both read screen, so
 * they only reflect the position computed by the most recent render call.
 */
package com.ralnoro.graphics.util.gl;

import com.ralnoro.graphics.image.BevelFilter;
import com.ralnoro.graphics.image.DropShadowFilter;
import com.ralnoro.graphics.image.GlowFilter;
import com.ralnoro.graphics.util.Markers;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * A shape made of one vertex that reports a four-corner square footprint around its projected
 * point, so code that works with Shape vertices still gets an area to use.
 */
class Marker extends Shape {

    /**
     * Object-space position set by setVertex; render copies it into screen rather than
     * transforming it in place, so it stays unchanged across repeated renders.
     */
    private Point4 vertex;
    /**
     * Window-space position from the last render, shared by render, getScreenCoords and pick.
     */
    private Point4 screen;
    /**
     * Scratch rectangle reused by getScreenCoords and pick; each call overwrites it, so it holds
     * whichever one ran last.
     */
    private Rectangle2D.Double bounds;

    Marker() {
        vertex = new Point4();
        screen = new Point4();
        bounds = new Rectangle2D.Double();
    }

    @Override
    public int getVertexCount(State state) {
        return 4;
    }

    @Override
    public Point4[] getScreenCoords(State state) {
        // Writes into the array owned by state instead of allocating, so the returned array's
        // contents are replaced on the next call.
        Point4 ptArray[] = state.ptArray;
        // The corners sit one pixel inside half the size: with markerSize 8, half is 3 and the
        // square runs from screen.x - 3 to screen.x + 3.
        double half = ((double)state.markerSize / 2) - 1;
        // The bounds use the full markerSize as width, so with size 8 and screen.x 100 they span
        // 97 to 105, wider than the corner square.
        bounds.x = screen.x - half;
        bounds.y = screen.y - half;
        bounds.width = state.markerSize;
        bounds.height = state.markerSize;
        ptArray[0].x = screen.x - half;
        ptArray[0].y = screen.y - half;
        ptArray[0].z = 0;
        ptArray[1].x = screen.x + half;
        ptArray[1].y = screen.y - half;
        ptArray[1].z = 0;
        ptArray[2].x = screen.x + half;
        ptArray[2].y = screen.y + half;
        ptArray[2].z = 0;
        ptArray[3].x = screen.x - half;
        ptArray[3].y = screen.y + half;
        ptArray[3].z = 0;
        return ptArray;
    }

    /**
     * Left empty, so markers are never placed in the depth sort list and are drawn in call order.
     */
    @Override
    public void insertToSortlist(State state) {
    }

    @Override
    public boolean isClipped() {
        // Markers always report themselves unclipped; clipping is done in render through the world
        // clip instead.
        return false;
    }

    /**
     * Left empty because render computes the window position itself from vertex on every call.
     */
    @Override
    public void computeScreen(Channel ch) {
    }

    /**
     * Only stores the position; nothing is projected until the next render.
     */
    public void setVertex(double x, double y, double z) {
        vertex.x = x;
        vertex.y = y;
        vertex.z = z;
    }

    @Override
    public void render(State state, Graphics bgc) {
        TransInfo tr = state.ch.trans;
        // Copying first keeps vertex in object space, since Object2Window rewrites the point it is
        // given.
        screen.set(vertex);
        tr.Object2Window(screen);
        // A single point has no depth range, so both z limits take the projected depth.
        zmin = screen.z;
        zmax = screen.z;
        // Adding 0.5 before the truncating int cast rounds to the nearest pixel: 12.6 becomes 13
        // and 12.4 becomes 12.
        int x = (int) (screen.x + .5);
        int y = (int) (screen.y + .5);
        clipRect = state.clipRect;

        // The returned clip is kept so clearWorldClip can put it back after drawing.
        Rectangle originalClip = state.applyWorldClip(bgc, clipRect);

        // In a pick or feedback pass the method returns here without drawing anything.
        if (doPick(state, bgc))
            return;
        if (doFeedback(state, bgc))
            return;

        if (state.fillmode != 5) {
            // Passes the marker depth to the state's software graphics before any drawing call.
            state.softGraphics.setZ(screen.z);

            // built-in marker types; higher types index the custom markers
            if (state.markerType <= 187) {
                // Skin type 0 draws the plain marker straight onto the target; any other skin type
                // goes through the filtered off-screen path.
                if (state.skinType == 0) {
                    Markers.draw(bgc, 
                        state.color,
                        state.edgecolor,
                        state.markerType,
                        state.markerSize,
                        x,
                        y,
                        state.capabilities[28],
                        state.edgeWeight,
                        state.lineWidth,
                        state.capabilities[13],
                        state.markerSkin);
                } else {

                    drawSkin(state, bgc, x, y);
                }
            } else {
                // Custom markers are numbered after the built-ins, so type 188 maps to element 0
                // and type 189 to element 1.
                CustomMarkerInterface marker = (CustomMarkerInterface)
                    state.customMarkers.elementAt(
                        state.markerType - 187 - 1);
                bgc.setColor(state.color);
                // The top-left corner is shifted by (size - 1) / 2 so the box centres on the
                // point: size 9 at x 40 gives a box from 36 to 44.
                marker.paint(bgc, state.color, state.edgecolor,
                    x - (state.markerSize - 1) / 2, 
                    y - (state.markerSize - 1) / 2, 
                    state.markerSize, state.markerSize);
            }
        }

        // Restores the clip saved before drawing.
        state.clearWorldClip(bgc, clipRect, originalClip);
    }


    /**
     * Paints the marker into an image centred on (x, y), then draws a stack of filtered copies of
     * that image whose layers depend on state.skinType and on whether the marker type is filled;
     * the marker colour's alpha is applied once to the whole result at the end.
     */
    private void drawSkin(State state, Graphics bgc, int x, int y) {
        // The image must hold the marker, its edge width and a blur margin on each side. For
        // example, lineWidth 1, markerSize 10 and a margin of 4 give size 19.
        int size = state.lineWidth +
            state.markerSize + getBlurringMargin(3, 4, 3) * 2;
        // The marker centre in image space; with size 19 this truncates 9.5 to 9 on both axes.
        int xo = (int) (size * 0.5);
        int yo = xo;

        BufferedImage src = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D   g2 = (Graphics2D) src.getGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

        int r = state.color.getRed();
        int g = state.color.getGreen();
        int b = state.color.getBlue();
        int a = state.color.getAlpha();
        // Translucency is taken out of the colour here and applied at the end, so overlapping
        // filter layers do not each lower the opacity.
        float alpha = (float)a / (float)255.0;
        // The marker is painted fully opaque; its original alpha is applied later to the composed
        // layers.
        Color c = new Color(r, g, b, 255);
        Color ec = (state.edgecolor == null) ? null : c; // in order to meet the rule of markers method

        boolean filled = Markers.isFilled(state.markerType);
        
        int ms = state.markerSize; 
        int ew = state.lineWidth; //edge width
        // A thick edge on a filled marker is folded into the shape size, so markerSize 10 with
        // lineWidth 3 draws a 13-pixel shape with a 1-pixel edge.
        if( state.lineWidth > 1 && filled) {
            ms = state.markerSize + state.lineWidth;
            ew = 1;
        }        
        // No skin is passed here; the skin is produced by the filters below from this opaque
        // source image.
        Markers.draw(g2, 
                     c, 
                     ec,
                     state.markerType, 
                     ms, 
                     xo, 
                     yo, 
                     state.capabilities[28], 
                     state.edgeWeight, 
                     ew, 
                     state.capabilities[13],
                     null);

        g2.dispose();

        // Top-left target position that puts image point (xo, yo) on the marker point (x, y).
        int dx = x - xo;
        int dy = y - yo;

        // The casts to Graphics2D require the target to be a Graphics2D; the composite is saved so
        // it can be restored after the alpha blend.
        Composite saveComposite = ((Graphics2D)bgc).getComposite();
        Graphics gc = bgc;
        int DX = dx;
        int DY = dy;
        BufferedImage combined = null;

        // translucent colors are composed off-screen and blended in afterwards
        if (alpha < 1.0) {
            // The layers go into a second image of the same size at offset 0, while DX and DY keep
            // the real target position for the final blend.
            combined  = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            bgc       = combined.getGraphics();
            ((Graphics2D)bgc).setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            dx = 0; dy = 0;
        }                

        // reduce for smaller markers, increase for larger ones

        float fac = (float) ms / 50.0f;

        
        // Each case filters the same untouched src image and draws the results in order, so later
        // layers paint over earlier ones. Sizes scale with fac, which is ms / 50: a 25-pixel
        // marker gives fac 0.5, halving a 12-pixel blur to 6. Any skin type other than 3 to 7
        // falls to default.
        switch (state.skinType) {
        // Filled shapes get two inner glows, a wide one scaled by fac and then a thin fixed one;
        // open shapes get a single outer glow.
        case 3:
        {
            if(filled ) {
                // inner glow
                BufferedImage gi_img = src;
                // This layer is the only one in the filled case with knockout off, and its blur
                // grows with marker size.
                GlowFilter gfi = new GlowFilter();
                gfi.setKnockout(false);
                gfi.setBlurX(12f*fac);
                gfi.setBlurY(12f*fac); 
                gfi.setAlpha(0.4f);
                gfi.setColor(Color.black);
                gfi.setQuality(2);
                gfi.setStrength(1.0f);
                gfi.setInner(true);
                gi_img = gfi.filter(gi_img, null);                
                bgc.drawImage(gi_img, dx, dy, null);           
                
                // inner glow 
                BufferedImage g_img = src;   
                // This fixed 1.5-pixel glow does not scale with fac.
                GlowFilter gf = new GlowFilter();
                gf.setKnockout(true);
                gf.setBlurX(1.5f);
                gf.setBlurY(1.5f);                
                gf.setAlpha(0.6f);
                gf.setColor(Color.black);
                gf.setQuality(3);
                gf.setStrength(3.f);
                gf.setInner(true);
                g_img = gf.filter(g_img, null);
                bgc.drawImage(g_img, dx, dy, null);   
            } else {
                
                // Open markers get only this one layer, an outer glow with knockout off.
                BufferedImage g_img = src;   
                GlowFilter gf = new GlowFilter();
                gf.setKnockout(false); 
                gf.setBlurX(1.1f);
                gf.setBlurY(1.1f);                
                gf.setAlpha(0.3f);
                gf.setColor(Color.black);
                gf.setQuality(3);                
                gf.setStrength(5.f);                
                gf.setInner(false);
                g_img = gf.filter(g_img, null);
                bgc.drawImage(g_img, dx, dy, null);   
            }
            break;
        }

        // A drop shadow, then a bevel scaled by fac, plus a thin inner glow for filled shapes
        // only.
        case 4:
        {
            
            BufferedImage s_img = src;
            DropShadowFilter area = new DropShadowFilter();
            area.setHideObject(false);
            area.setInner(false);
            area.setAngle(45.0f);
            area.setColor(Color.black);
            area.setBlurX(3.0f);
            area.setBlurY(3.0f);            
            // Filled shapes use a shorter shadow at double strength, open shapes a longer one at
            // strength 1.
            area.setDistance(filled ? 1.7f : 2.0f);
            area.setAlpha(0.4f);
            area.setQuality(3);            
            area.setStrength(filled ? 2.f : 1.f);
            s_img = area.filter(s_img, null);
            bgc.drawImage(s_img, dx, dy, null);

            BufferedImage b_img = src;
            BevelFilter bevel = new BevelFilter();
            bevel.setKnockout(true);
            bevel.setAngle(45.0f);
            // For a 25-pixel marker, fac 0.5 gives blur and distance of 5 pixels.
            bevel.setBlurX(10.0f*fac);
            bevel.setBlurY(10.0f*fac);
            bevel.setDistance(10.0f*fac); 

            bevel.setHighlightAlpha(0.5f);
            bevel.setHighlightColor(Color.white);
            bevel.setShadowAlpha(0.3f);
            bevel.setShadowColor(Color.black);
            bevel.setQuality(3);
            bevel.setStrength(2.f);          
            bevel.setExtendEdge(true);

            
            b_img = bevel.filter(b_img, null);
            bgc.drawImage(b_img, dx, dy, null);
           
            if(filled ){
               // inner glow               
               BufferedImage g_img = src;
               GlowFilter gf = new GlowFilter();
               gf.setKnockout(true);
               gf.setBlurX(1.5f);
               gf.setBlurY(1.5f);               
               gf.setAlpha(0.6f);
               gf.setColor(Color.black);
               gf.setQuality(3);
               gf.setStrength(3.f);                
               gf.setInner(true);
               g_img = gf.filter(g_img, null);
               bgc.drawImage(g_img, dx, dy, null);                
            }
            break;
        }

        // A drop shadow with quality 0; filled shapes then add a fixed-size bevel and a strong
        // inner glow, while open shapes get the shadow alone.
        case 5:
        {
            BufferedImage s_img = src;
            DropShadowFilter d_filter = new DropShadowFilter();
            d_filter.setHideObject(false);
            d_filter.setInner(false);
            d_filter.setAngle(45.0f);
            d_filter.setColor(Color.black);
            d_filter.setBlurX(4.0f);
            d_filter.setBlurY(4.0f);            
            // Open shapes get a slightly longer and fainter shadow than filled ones.
            d_filter.setDistance(filled ? 2.f : 2.5f);
            d_filter.setAlpha(filled ? 0.25f : 0.2f);
            d_filter.setQuality(0);            
            d_filter.setStrength(1.f);
            s_img = d_filter.filter(s_img, null);
            bgc.drawImage(s_img, dx, dy, null); 
            
            if(filled ){
                BufferedImage b_img = src;
                // Blur 0 and a fixed 3.5 distance keep this bevel the same for every marker size.
                BevelFilter bevel = new BevelFilter();
                bevel.setKnockout(true);
                bevel.setAngle(45.0f);
                bevel.setBlurX(0f);
                bevel.setBlurY(0f);
                bevel.setDistance(3.5f); 
              
                bevel.setHighlightAlpha(0.3f);
                bevel.setHighlightColor(Color.white);
                bevel.setShadowAlpha(0.2f);
                bevel.setShadowColor(Color.black);
                bevel.setQuality(0);
                bevel.setStrength(1.f);          
                bevel.setExtendEdge(true);
               
                
                b_img = bevel.filter(b_img, null);
                bgc.drawImage(b_img, dx, dy, null);    
                
                // inside glow                               
                BufferedImage g_img = src;
                GlowFilter gf = new GlowFilter();
                gf.setKnockout(true);
                gf.setBlurX(1.1f);
                gf.setBlurY(1.1f);
                gf.setAlpha(0.8f);
                gf.setColor(Color.black);
                gf.setQuality(3);
                gf.setStrength(15.f); 
                gf.setInner(true);                
                g_img = gf.filter(g_img, null);
                bgc.drawImage(g_img, dx, dy, null);
            }
            break;
        }

        // Filled shapes get an inner glow, two horizontal bevels and a thin inner glow; open
        // shapes get one fixed horizontal bevel.
        case 6:
        {
   
            if(filled ) { 
                //First, draw inner glow
                BufferedImage gi_img = src;
                GlowFilter gfi = new GlowFilter();
                gfi.setKnockout(false);
                gfi.setBlurX(3.5f);
                gfi.setBlurY(3.5f);                
                
                gfi.setAlpha(0.45f);
                gfi.setColor(Color.black);
                gfi.setQuality(3);                
                gfi.setStrength(2.f);                
                gfi.setInner(true);
                gi_img = gfi.filter(gi_img, null);                
                bgc.drawImage(gi_img, dx, dy, null); 

                // 1. first horizontal bevel
                BufferedImage b1_img = src;                
                BevelFilter b1 = new BevelFilter();
                b1.setKnockout(true);
                // Angle 0 with blurY 0 limits the bevel to the horizontal direction.
                b1.setAngle(0.f); 
                b1.setBlurX(20.f*fac);              
                b1.setBlurY(0);
                // Distance is averaged between full scale and fac: fac 0.5 gives 4 * 1.5 / 2 = 3.
                b1.setDistance(4.f*(fac + 1.f)/2.f);
                
                b1.setHighlightAlpha(0.5f);
                b1.setHighlightColor(Color.white);
                b1.setShadowAlpha(0.0f);
                b1.setShadowColor(Color.black);            
                b1.setQuality(2);               
                b1.setStrength(2.f);            
                b1.setExtendEdge(true);   
                b1_img = b1.filter(b1_img, null);
                bgc.drawImage(b1_img, dx, dy, null);                

                // 2. second horizontal bevel
                BufferedImage b2_img = src;
                BevelFilter b2 = new BevelFilter();
                b2.setKnockout(true);
                b2.setAngle(0.f);
                b2.setBlurX(10.f*fac);
                b2.setBlurY(0);             
                // Same averaging as the first bevel: fac 0.5 gives 3 * 1.5 / 2 = 2.25.
                b2.setDistance(3.f*(fac + 1.f)/2.f);
              

                b2.setHighlightAlpha(0.5f);
                b2.setHighlightColor(Color.white);
                b2.setShadowAlpha(0.0f);
                b2.setShadowColor(Color.black);            
                b2.setQuality(2);
                b2.setStrength(2.f);
                b2.setExtendEdge(true);   
                b2_img = b2.filter(b2_img, null);
                bgc.drawImage(b2_img, dx, dy, null);  
                
                // inner glow
                BufferedImage g_img = src;
                GlowFilter gf = new GlowFilter();
                gf.setKnockout(true);
                gf.setBlurX(1.1f);
                gf.setBlurY(1.1f);
                gf.setAlpha(0.6f);
                gf.setColor(Color.black);
                gf.setQuality(3);  
                gf.setStrength(8.0f);
                gf.setInner(true);                
                g_img = gf.filter(g_img, null);
                bgc.drawImage(g_img, dx, dy, null);  
            } else {
                // Open shapes use fixed values here with knockout off.
                BufferedImage b2_img = src;
                BevelFilter b2 = new BevelFilter();
                b2.setKnockout(false);
                b2.setAngle(0.f);
                b2.setBlurX(4.f);  
                b2.setBlurY(0f);      
                b2.setDistance(3.f);
                
                b2.setHighlightAlpha(0.5f);
                b2.setHighlightColor(Color.white);
                b2.setShadowAlpha(0.0f);
                b2.setShadowColor(Color.black);            
                b2.setQuality(2);
                b2.setStrength(2.f);            
                b2.setExtendEdge(true); 
                b2_img = b2.filter(b2_img, null);
                bgc.drawImage(b2_img, dx, dy, null);             
            }
            break;
            
        }

        // Follows case 4, but the shadow strength is 1 for both shapes and the bevel is wider and
        // weaker.
        case 7:
        {
            BufferedImage s_img = src;
            DropShadowFilter area = new DropShadowFilter();
            area.setHideObject(false);
            area.setInner(false);
            area.setAngle(45.0f);
            area.setColor(Color.black);
            area.setBlurX(3.0f);
            area.setBlurY(3.0f);            
            area.setDistance(filled ? 1.7f : 2.0f);
            area.setAlpha(0.4f);
            area.setQuality(3);            
            area.setStrength(1.f);
            s_img = area.filter(s_img, null);
            bgc.drawImage(s_img, dx, dy, null);

           
           BufferedImage b_img = src;
           BevelFilter bevel = new BevelFilter();
           bevel.setKnockout(true);
           bevel.setAngle(45.0f);
           // For a 25-pixel marker, fac 0.5 gives blur 12.5 and distance 10.
           bevel.setBlurX(25.0f*fac);
           bevel.setBlurY(25.0f*fac);
           bevel.setDistance(20.0f*fac); 
           
           bevel.setHighlightAlpha(0.4f);
           bevel.setHighlightColor(Color.white);
           bevel.setShadowAlpha(0.3f);
           bevel.setShadowColor(Color.black);            
           bevel.setQuality(3);
           bevel.setStrength(1.f);
           bevel.setExtendEdge(true);
           b_img = bevel.filter(b_img, null);
           bgc.drawImage(b_img, dx, dy, null);
          
            // Same thin inner glow as in case 4, applied to filled shapes only.
            if(filled ){// inner glow
                BufferedImage g_img = src;
                GlowFilter gf = new GlowFilter();
                gf.setKnockout(true);
                gf.setBlurX(1.5f);
                gf.setBlurY(1.5f);               
                gf.setAlpha(0.6f);
                gf.setColor(Color.black);
                gf.setQuality(3);
                gf.setStrength(3.f);                
                gf.setInner(true);
                g_img = gf.filter(g_img, null);
                bgc.drawImage(g_img, dx, dy, null);
            } 

            break; 
        }

        // Skin types without a case draw the opaque marker image without any filter.
        default:
            bgc.drawImage(src, dx, dy, null);
            break;
        }

        // Only on the translucent path: the off-screen layers are finished and blended onto the
        // real target at the original alpha.
        if (alpha < 1) {
            bgc.dispose();
            ((Graphics2D)gc).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            // SRC_OVER with the saved alpha fades the whole stack at once; with alpha 0.5 each
            // composed pixel reaches the target at half its opacity.
            gc.drawImage(combined, DX, DY, null);
            ((Graphics2D)gc).setComposite(saveComposite);
        }

    }

    /**
     * Tests the aperture against a square of the full marker size centred on the point from the
     * last render.
     */
    @Override
    public boolean pick(State state, Graphics gc, Rectangle aperture) {
        // Unlike getScreenCoords, half here is exactly half the size: size 8 at (100, 50) gives
        // the square from 96 to 104 and from 46 to 54.
        double half = ((double)state.markerSize / 2);
        bounds.x = screen.x - half;
        bounds.y = screen.y - half;
        bounds.width = state.markerSize;
        bounds.height = state.markerSize;
        // Any overlap counts as a hit, even when the aperture touches only the marker's outer
        // square and not its drawn shape.
        if (! aperture.intersects(bounds))
            return false;

        return true;
    }

}
